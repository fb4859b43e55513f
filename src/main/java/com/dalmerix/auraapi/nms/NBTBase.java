/*
 * Wraps a server-internal NBT tag object, held in the public NBTBase field, so callers can handle
 * tags through typed wrapper classes. Each subclass names its internal tag class through
 * getNBTClass. getTypeId builds a throwaway instance of a wrapper class and asks its wrapped tag
 * for the type id. toNBTBase turns wrappers, internal tags or plain Java values into the matching
 * wrapper.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.objects.BlockVector;
import com.dalmerix.auraapi.objects.Vector;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Handles NBT data for the AuraAPI.
 * @see com.dalmerix.auraapi.builders.ItemStackBuilder
 */
public abstract class NBTBase {

	/**
	 * The Base for this class. This equates to the class it represents.
	 */
	public Object NBTBase;
	
	/**
	 * Returns null when the internal class cannot be found, as the shown subclasses do.
	 */
	public abstract @Nullable Class<?> getNBTClass();
	
	/**
	 * Gets the type id for the NBT Class.
	 */
	public static byte getTypeId(Class<? extends NBTBase> c) {
		// Stays 0 if any reflective step fails, so a failed lookup reads as type 0.
		byte type = 0;
		try {
			// Needs a public no-argument constructor on the wrapper class; the new instance is
			// only used to reach a tag whose getTypeId can be called.
			NBTBase base = c.newInstance();
			type = (byte) base.NBTBase.getClass().getMethod("getTypeId").invoke(base.NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException e) {
			e.printStackTrace();
		}
		return type;
	}
	
	/**
	 * Gets the type id for this class.
	 */
	public final byte getTypeId() {
		// Uses the runtime subclass, so an NBTTagCompound wrapper reports the compound tag's id.
		return getTypeId(getClass());
	}
	
	/**
	 * Converts a Java Object to an NBT Object. This function is used internally by AuraAPI and should
	 * rarely be called.
	 * @param obj Object to Convert
	 * @return The AuraAPI NBTBase Equivalent
	 */
	@SuppressWarnings("deprecation")
	public static NBTBase toNBTBase(Object obj) {
		// NBTTagCompound.set leaves the compound unchanged when this returns null.
		if(obj == null) {
			return null;
		}
		
		try {
			// A value that is already a wrapper is returned as is, not copied.
			if(obj instanceof NBTBase) {
				return (NBTBase) obj;
			}
			
			// Internal tags are matched against each NMS class in turn and wrapped through that
			// class's load method.
			if (AuraAPI.getNMSClass("NBTBase").isInstance(obj)) {
				if (AuraAPI.getNMSClass("NBTTagByte").isInstance(obj)) {
					return NBTTagByte.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagByteArray").isInstance(obj)) {
					return NBTTagByteArray.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagCompound").isInstance(obj)) {
					return NBTTagCompound.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagDouble").isInstance(obj)) {
					return NBTTagDouble.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagFloat").isInstance(obj)) {
					return NBTTagFloat.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagInt").isInstance(obj)) {
					return NBTTagInt.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagIntArray").isInstance(obj)) {
					return NBTTagIntArray.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagLong").isInstance(obj)) {
					return NBTTagLong.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagShort").isInstance(obj)) {
					return NBTTagShort.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagList").isInstance(obj)) {
					return NBTTagList.load(obj);
				} else if (AuraAPI.getNMSClass("NBTTagString").isInstance(obj)) {
					return NBTTagString.load(obj);
				} else {
					throw new IllegalArgumentException("The argument must be of a supported NBT Class.");
				}
			} else {
				// Boxed primitives are matched by their exact wrapper class, so an Integer becomes
				// an int tag and never a long tag.
				if(Byte.class.isInstance(obj)) {
					return new NBTTagByte((byte) obj);
				} else if (byte[].class.isInstance(obj)) {
					return new NBTTagByteArray((byte[]) obj);
				} else if (Double.class.isInstance(obj)) {
					return new NBTTagDouble((double) obj);
				} else if (Float.class.isInstance(obj)) {
					return new NBTTagFloat((float) obj); 
				} else if (Integer.class.isInstance(obj)) {
					return new NBTTagInt((int) obj); 
				} else if (int[].class.isInstance(obj)) {
					return new NBTTagIntArray((int[]) obj); 
				} else if (Long.class.isInstance(obj)) {
					return new NBTTagLong((long) obj); 
				} else if (Short.class.isInstance(obj)) {
					return new NBTTagShort((short) obj); 
				} else if (List.class.isInstance(obj)) {
					// The elements are passed on as they are and are not converted here.
					return new NBTTagList<NBTBase>((List<NBTBase>) obj); 
				} else if (String.class.isInstance(obj)) {
					return new NBTTagString((String) obj);
				} else if (UUID.class.isInstance(obj)) {
					// A UUID is stored in its text form.
					return new NBTTagString(((UUID) obj).toString());
				} else if (Vector.class.isInstance(obj)) {
					Vector vector = (Vector) obj;
					NBTTagList<NBTBase> pos = new NBTTagList<NBTBase>();
					// BlockVector is tested inside the Vector branch so block positions get int
					// tags rather than double tags.
					if(BlockVector.class.isInstance(obj)) {
						// The int casts drop the fraction toward zero, so 1.7 becomes 1 and -1.7
						// becomes -1.
						pos.add(new NBTTagInt((int) vector.getX()));
						pos.add(new NBTTagInt((int) vector.getY()));
						pos.add(new NBTTagInt((int) vector.getZ()));
					} else {
						pos.add(new NBTTagDouble(vector.getX()));
						pos.add(new NBTTagDouble(vector.getY()));
						pos.add(new NBTTagDouble(vector.getZ()));
					}
					return pos;
				}
				
				else {
					throw new IllegalArgumentException("The argument must be of a supported NBT Class.");
				}
			}
			
		} catch (ClassNotFoundException e) {
			// A failed NMS class lookup is printed and falls through to the null return below.
			e.printStackTrace();
		}
		
		return null;
	}
}
