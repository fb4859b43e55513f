package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.builders.EntityBuilder;
import com.dalmerix.auraapi.builders.ItemStackBuilder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * 
 * Handles compound tags for the AuraAPI.
 * @see com.dalmerix.auraapi.builders.ItemStackBuilder
 *
 */
public class NBTTagCompound extends NBTBase implements ConfigurationSerializable {
	static {
		// YAML rebuilds only registered classes; NBT_Holder.load initializes this class first.
		ConfigurationSerialization.registerClass(NBTTagCompound.class);
	}

	/**
	 * The original NBTTagCompound Class
	 */
	public @Deprecated Object NBTTagCompound;
	
	@SuppressWarnings("deprecation")
	public NBTTagCompound() {
		try {
			this.NBTTagCompound = AuraAPI.getNMSClass("NBTTagCompound").newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		// NBTBase and the deprecated NBTTagCompound field must name the same NMS object, and every
		// method here acts through NBTBase. If construction fails, both are null.
		this.NBTBase = this.NBTTagCompound;
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagCompound");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Saves the NBTTagCompound back into an ItemStack.
	 * @return The ItemStack with this NBTTagCompound attached
	 */
	public ItemStack save(ItemStack item) {
		return new ItemStackBuilder(item).setTag(this).getItem();
	}
	
	/**
	 * Saves the NBTTagCompound back into an Entity
	 */
	public Entity save(Entity entity) {
		return new EntityBuilder(entity).setTag(this).getEntity();
	}
	
	/**
	 * Removes an NMS object from the NBTTagCompound
	 * @param tag Tag to remove
	 * @return The NBTTagCompound object with the tag removed
	 */
	public NBTTagCompound remove(String tag) {
		try {
			NBTBase.getClass().getMethod("remove", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Checks if a given NBT tag exists.
	 * @param tag Tag to lookup
	 */
	public boolean hasTag(String tag) {
		try {
			// Any failure reports the tag as absent.
			return (boolean) NBTBase.getClass().getMethod("hasKey", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Checks if a tag is of a given type.
	 * @param tag Tag to search for
	 * @param type Type to check
	 */
	public boolean isTagOfType(String tag, byte type) {
		// get returns Java values, so they are wrapped again to learn the type id. A null from get
		// gives false.
		NBTBase base = toNBTBase(get(tag));
		if(base != null && base.getTypeId() == type) { 
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if the NBTTagCompound is empty.
	 */
	public boolean isEmpty() {
		boolean isEmpty = true;
		try {
			// Treated as empty if the reflective call fails.
			isEmpty = (boolean) NBTBase.getClass().getMethod("isEmpty").invoke(NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return isEmpty;
	}
	
	
	/**
	 * Gets the keys.
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getKeys() {
		Set<String> keys = new HashSet<String>();
		try {
			// Legacy servers expose the key set under the method name c instead of getKeys.
			// Returns an empty set if the call fails.
			keys = AuraAPI.isLegacy() ? (Set<String>) NBTBase.getClass().getMethod("c").invoke(NBTBase) : (Set<String>) NBTBase.getClass().getMethod("getKeys").invoke(NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return keys;
	}
	
	/**
	 * Gets all of the tags.
	 */
	public Map<String, Object> getTags() {
		// Builds a new map of converted values each time, not a live view.
		return this.serialize();
	}
	
	/**
	 * Gets an NMS object from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return Object
	 */
	@SuppressWarnings("deprecation")
	public Object get(String tag) {
		Object obj;
		try {
			// Each known NMS type is read again through its typed getter, so callers get Java
			// values: a boxed number, an array, a String, or an NBTTagCompound or NBTTagList
			// wrapper. Other types come back as the raw NMS object, and any failure gives null.
			obj = NBTBase.getClass().getMethod("get", String.class).invoke(NBTBase, tag);
			if(AuraAPI.getNMSClass("NBTTagByte").isInstance(obj)) {
				return getByte(tag);
			} else if(AuraAPI.getNMSClass("NBTTagByteArray").isInstance(obj)) {
				return getByteArray(tag);
			} else if(AuraAPI.getNMSClass("NBTTagCompound").isInstance(obj)) {
				return getCompound(tag);
			} else if(AuraAPI.getNMSClass("NBTTagDouble").isInstance(obj)) {
				return getDouble(tag);
			} else if(AuraAPI.getNMSClass("NBTTagFloat").isInstance(obj)) {
				return getFloat(tag);
			} else if(AuraAPI.getNMSClass("NBTTagInt").isInstance(obj)) {
				return getInt(tag);
			} else if(AuraAPI.getNMSClass("NBTTagIntArray").isInstance(obj)) {
				return getIntArray(tag);
			} else if(AuraAPI.getNMSClass("NBTTagLong").isInstance(obj)) {
				return getLong(tag);
			} else if(AuraAPI.getNMSClass("NBTTagShort").isInstance(obj)) {
				return getShort(tag);
			} else if(AuraAPI.getNMSClass("NBTTagString").isInstance(obj)) {
				return getString(tag);
			} else if(AuraAPI.getNMSClass("NBTTagList").isInstance(obj)) {
				return getList(tag);
			} else {
				return obj;
			}
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Gets a boolean from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The boolean at the given tag
	 */
	public boolean getBoolean(String tag) {
		boolean result = false;
		try {
			result = (boolean) NBTBase.getClass().getMethod("getBoolean", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a byte from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The byte at the given tag
	 */
	public byte getByte(String tag) {
		byte result = 0;
		try {
			result = (byte) NBTBase.getClass().getMethod("getByte", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a byte array from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The byte array at the given tag
	 */
	public byte[] getByteArray(String tag) {
		byte[] result = new byte[] {};
		try {
			result = (byte[]) NBTBase.getClass().getMethod("getByteArray", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a double from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The double at the given tag
	 */
	public double getDouble(String tag) {
		double result = 0;
		try {
			result = (double) NBTBase.getClass().getMethod("getDouble", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a float from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The float at the given tag
	 */
	public float getFloat(String tag) {
		float result = 0;
		try {
			result = (float) NBTBase.getClass().getMethod("getFloat", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets an integer from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The integer at the given tag
	 */
	public int getInt(String tag) {
		int result = 0;
		try {
			result = (int) NBTBase.getClass().getMethod("getInt", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets an int array from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The int array at the given tag
	 */
	public int[] getIntArray(String tag) {
		int[] result = new int[] {};
		try {
			result = (int[]) NBTBase.getClass().getMethod("getIntArray", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets an long from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The long at the given tag
	 */
	public long getLong(String tag) {
		long result = 0;
		try {
			result = (long) NBTBase.getClass().getMethod("getLong", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets an short from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The short at the given tag
	 */
	public short getShort(String tag) {
		short result = 0;
		try {
			result = (short) NBTBase.getClass().getMethod("getShort", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a string from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The string at the given tag
	 */
	public String getString(String tag) {
		// Stays null if the call fails. The other getters fall back to 0, false or an empty array.
		String result = null;
		try {
			result = (String) NBTBase.getClass().getMethod("getString", String.class).invoke(NBTBase, tag);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets a UUID from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The UUID at the given tag
	 */
	public UUID getUUID(String tag) {
		UUID uuid = null;
		// Checked in this order: a Most/Least long pair, then a string, then an int array. Tags
		// written by the legacy branch of setUUID carry both the pair and the string, and are read
		// from the pair. Returns null if none matches.
		if(isTagOfType(tag + "Most", getTypeId(NBTTagLong.class)) && isTagOfType(tag + "Least", getTypeId(NBTTagLong.class))) {
			// The UUID constructor takes the most significant bits first.
			uuid = new UUID(getLong(tag + "Most"), getLong(tag + "Least"));
		} else if (isTagOfType(tag, getTypeId(NBTTagString.class))) {
			// A string that is not in UUID form makes fromString throw IllegalArgumentException.
			uuid = UUID.fromString(getString(tag));
		} else if(isTagOfType(tag, getTypeId(NBTTagIntArray.class))) {
			uuid = AuraAPI.convertUUID(getIntArray(tag));
		} 
		return uuid;
		
	}
	
	/**
	 * Gets a NBTTagCompound from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The NBTTagCompound at the given tag
	 */
	public NBTTagCompound getCompound(String tag) {
		NBTTagCompound result = null;
		try {
			result = load(NBTBase.getClass().getMethod("getCompound", String.class).invoke(NBTBase, tag));
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
			// A failed lookup gives an empty compound rather than null.
			result = new NBTTagCompound();
		}
		return result;
	}
	
	/**
	 * Gets an NBTTagList from the NBTTagCompound
	 * @param tag Tag to retrieve
	 * @return The NBTTagList at the given tag
	 */
	@SuppressWarnings("unchecked")
	public <T extends NBTBase> NBTTagList<T> getList(String tag) {
		NBTTagList<T> result = null;
		try {
			Object obj = NBTBase.getClass().getMethod("get", String.class).invoke(NBTBase, tag);
			// Anything that is not an NMS list, including a missing tag, gives a fresh empty list
			// that is not stored in this compound.
			if(AuraAPI.getNMSClass("NBTTagList").isInstance(obj))
				result = (NBTTagList<T>) NBTTagList.load(obj);
			else
				result = new NBTTagList<T>();
				
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
			result = new NBTTagList<T>();
		}
		return result;
	}
	
	/**
	 * Sets an NMS object in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param obj Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound set(String tag, Object obj) {
		try {
			// Null values leave the compound unchanged. An unsupported type throws
			// IllegalArgumentException inside toNBTBase. This catch prints it, so nothing is set.
			NBTBase base = toNBTBase(obj);
			if(base == null)
			{
				return this;
			}
			
			// The NMS set method is looked up by parameter type, so the NMS NBTBase class is
			// passed here, not the concrete tag class.
			this.NBTBase.getClass().getMethod("set", String.class, AuraAPI.getNMSClass("NBTBase")).invoke(this.NBTBase, tag, base.NBTBase);
			
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an boolean in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setBoolean(String tag, boolean value) {
		try {
			NBTBase.getClass().getMethod("setBoolean", String.class, boolean.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an byte in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setByte(String tag, byte value) {
		try {
			NBTBase.getClass().getMethod("setByte", String.class, byte.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an byte array in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setByteArray(String tag, byte[] value) {
		try {
			NBTBase.getClass().getMethod("setByteArray", String.class, byte[].class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an double in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setDouble(String tag, double value) {
		try {
			NBTBase.getClass().getMethod("setDouble", String.class, double.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an float in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setFloat(String tag, float value) {
		try {
			NBTBase.getClass().getMethod("setFloat", String.class, float.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an integer in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setInt(String tag, int value) {
		try {
			NBTBase.getClass().getMethod("setInt", String.class, int.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an int array in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setIntArray(String tag, int[] value) {
		try {
			NBTBase.getClass().getMethod("setIntArray", String.class, int[].class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an long in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setLong(String tag, long value) {
		try {
			NBTBase.getClass().getMethod("setLong", String.class, long.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an short in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setShort(String tag, short value) {
		try {
			NBTBase.getClass().getMethod("setShort", String.class, short.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an string in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param value Value to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setString(String tag, String value) {
		try {
			NBTBase.getClass().getMethod("setString", String.class, String.class).invoke(NBTBase, tag, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Sets an UUID in the NBTTagCompound
	 * @param tag Tag to set value of
	 * @param uuid UUID to set
	 * @return The NBTTagCompound object with the newly set tag
	 */
	public NBTTagCompound setUUID(String tag, UUID uuid) {
		// On the listed versions the UUID is stored as three tags: tag + "Least", tag + "Most",
		// and the string under tag itself. Other versions store a single int array.
		if(AuraAPI.equalsOne(AuraAPI.getServerVersion(), true, "v1_8", "v1_9", "v1_10", "v1_11", "v1_12", "v1_13", "v1_14", "v1_15")) {
			setLong(tag + "Least", uuid.getLeastSignificantBits());
			setLong(tag + "Most", uuid.getMostSignificantBits());
			setString(tag, uuid.toString());
		} else {
			setIntArray(tag, AuraAPI.convertUUID(uuid));
		}
		
		return this;
	}

	
	/**
	 * Loads a new NBTTagCompound from the given base.
	 * @param nbt NBTTagCompound to retrieve from.
	 * @return User friendly NBTTagCompound.
	 */
	@SuppressWarnings("deprecation")
	public static NBTTagCompound load(Object nbt) {
		NBTTagCompound tag = new NBTTagCompound();
		if(tag.getNBTClass().isInstance(nbt)) {
			// Both handles are set together so they point at one object. A non-compound argument
			// yields an empty compound.
			tag.NBTTagCompound = nbt;
			tag.NBTBase = nbt;
		}
		return tag;
	}
	
	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> tags = new ConcurrentHashMap<String, Object>();
		// Each value is converted by get, so nested compounds come out as wrappers, and lists as
		// plain lists of their values, which YAML can write. deserialize accepts both back.
		for(String tag : getKeys())
		{
			Object value = get(tag);
			// YAML writes an int array as a plain list, so it goes under "int[]" to come back as an array.
			tags.put(tag, value instanceof int[] ? Collections.singletonMap("int[]", Arrays.stream((int[]) value).boxed().collect(Collectors.toList())) : serializable(value));
		}
		return tags;
	}
	
	/**
	 * A list wrapper becomes a plain list of its elements' values, which set turns back into a list.
	 */
	private static Object serializable(Object value) {
		if(!(value instanceof NBTTagList))
			return value;
		List<Object> values = new ArrayList<Object>();
		for(NBTBase element : ((NBTTagList<?>) value).getList())
			values.add(serializable(new NBTTagCompound().set("", element).get("")));
		return values;
	}
	
	public static NBTTagCompound deserialize(Map<String, Object> args) {
		NBTTagCompound compound = new NBTTagCompound();
		for(String tag : args.keySet())
		{
			// Each value goes through set, so it must be a wrapper, an NMS tag or a supported Java
			// type. Any other value is skipped, and so is the "==" entry that names this class.
			Object value = args.get(tag);
			if(value instanceof Map && ((Map<?, ?>) value).containsKey("int[]"))
				value = ((List<?>) ((Map<?, ?>) value).get("int[]")).stream().mapToInt(i -> ((Number) i).intValue()).toArray();
			if(!tag.equals(ConfigurationSerialization.SERIALIZED_TYPE_KEY))
				compound.set(tag, value);
		}
		return compound;
	}
}
