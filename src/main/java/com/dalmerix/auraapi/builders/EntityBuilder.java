package com.dalmerix.auraapi.builders;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.NBT_Holder;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.NBTTagDouble;
import com.dalmerix.auraapi.nms.NBTTagFloat;
import com.dalmerix.auraapi.nms.NBTTagList;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;

/**
 * The purpose of this class is to construct completely new entities or entity references. This class
 * handles the additional complications of widescale entity manipulation.
 */
public class EntityBuilder {
	
	/**
	 * This stores the names and the linked types of entities.
	 */
	private static Map<String, EntityType> byName = new ConcurrentHashMap<String, EntityType>();
	/**
	 * This stores the types and the linked names of entities.
	 */
	private static Map<EntityType, String> byType = new ConcurrentHashMap<EntityType, String>();
	
	static {
		// Needs a loaded world. If none exists, every construction throws, is skipped, and both
		// maps stay empty.
		for (EntityType type : getSupportedTypes()) {
			 //We may have a supported type listed
			EntityBuilder builder = null;
			// The constructor only catches reflection errors, which leave its entity null. Other
			// exceptions come here. Either way the type is skipped.
			try {
				builder = new EntityBuilder(type);
			}catch (Exception e) {
				//This type was not supported for instantiation, ignore it
			}
			if (builder == null || builder.getEntity() == null) continue;
			// If two types give the same id, the later type wins in byName.
			byName.put(builder.getNMSTag().getString("id"), type);
			byType.put(type, builder.getNMSTag().getString("id"));
			// The temporary entity only exists to read its id.
			builder.getEntity().remove();
		}
	}
	
	/**
	 * Get the {@code EntityType} of the entity from the entity name provided.<br><br>
	 *
	 * @param name entity-name to be searched for
	 * @return {@code EntityType} that is mapped with the given name
	 */
	public static EntityType getTypeByName(@Nonnull String name) {
		return byName.get(name);
	}
	
	/**
	 * Get the entity-name of the entity from the {@code EntityType} provided.<br><br>
	 *
	 * @param type type of entity to be searched for
	 * @return name of the entity that is mapped with the given {@code EntityType}
	 */
	public static String getNameByType(@Nonnull EntityType type) {
		return byType.get(type);
	}
	
	/**
	 * Obtain all of the {@code EntityType}s that this builder supports.<br>
	 * <br>
	 * The return will be a list of all living and spawnable
	 * types, plus minecarts, boats and end-crystals.
	 * 
	 * @return list of possible {@code EntityType}s
	 */
	public static List<EntityType> getSupportedTypes() {
		// Living and spawnable types, plus the fixed list below.
		List<EntityType> types = new ArrayList<EntityType>();
		for (EntityType type : EntityType.values()) {
			if (type.isAlive() && type.isSpawnable())
				types.add(type);
		}
		types.addAll(Arrays.asList(EntityType.BOAT, EntityType.MINECART, EntityType.MINECART_CHEST, EntityType.MINECART_FURNACE, EntityType.MINECART_HOPPER, EntityType.MINECART_TNT, EntityType.ENDER_CRYSTAL));
		return types;
	}
	
	/**
	 * Obtain all of the {@code EntityType}s that this builder
	 * does not support.
	 * 
	 * @return list of unusable {@code EntityType}s
	 */
	public static List<EntityType> getUnsupportedTypes() {
		// The exact complement of getSupportedTypes.
		List<EntityType> types = new ArrayList<EntityType>();
		for (EntityType type : EntityType.values()) {
			if (!type.isAlive() || !type.isSpawnable())
				types.add(type);
		}
		types.removeAll(Arrays.asList(EntityType.BOAT, EntityType.MINECART, EntityType.MINECART_CHEST, EntityType.MINECART_FURNACE, EntityType.MINECART_HOPPER, EntityType.MINECART_TNT, EntityType.ENDER_CRYSTAL));
		return types;
	}
	
	/**
	 * Construct a new entity in the builder with the given inputs.<br><br>
	 * 
	 * @param type provide a type of entity to be created
	 */
	public EntityBuilder(EntityType type) {
		try{
			// Creates the entity at the first world's spawn point; spawn adds it to a world. On a
			// reflection error the entity stays null.
			Object entity = Bukkit.getWorlds().get(0).getClass().getMethod("createEntity", Location.class, Class.class).invoke(Bukkit.getWorlds().get(0), Bukkit.getWorlds().get(0).getSpawnLocation(), type.getEntityClass());
			this.entity = (Entity) entity.getClass().getMethod("getBukkitEntity").invoke(entity);
		}catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e){e.printStackTrace();}
	}
	
	private Entity entity;
	
	/**
	 * Create a new builder for an already existent entity.<br><br>
	 * 
	 * @param entity provide an entity to load into the builder
	 */
	public EntityBuilder(Entity entity) {
		this.entity = entity;
	}
	
	/**
	 * Get the entity stored in this builder, loaded or created.
	 * 
	 * @return stored entity
	 */
	public Entity getEntity() {
		return entity;
	}
	
	/**
	 * Spawn this entity at a given location with
	 * the default spawn-reason, <b>{@code SpawnReason.CUSTOM} for {@code CreatureSpawnEvent}.</b>
	 * <br><br>@see EntityBuilder#spawn(Location, CreatureSpawnEvent.SpawnReason)
	 * 
	 * @param loc location to spawn at
	 * 
	 * @return spawned entity reference
	 */
	public Entity spawn(Location loc) {
		return spawn(loc, CreatureSpawnEvent.SpawnReason.CUSTOM);
	}
	
	/**
	 * Spawn this entity at a given location with
	 * a custom {@code SpawnReason}.
	 * 
	 * @param loc location to spawn at
	 * @param reason reason of spawn for {@code CreatureSpawnEvent}
	 * 
	 * @return spawned entity reference
	 */
	public Entity spawn(Location loc, CreatureSpawnEvent.SpawnReason reason) {
		try{
			// Moves the entity first so it is at loc when added to its world.
			this.entity.teleport(loc);
			this.entity.getWorld().getClass().getMethod("addEntity", AuraAPI.getNMSClass("Entity"), CreatureSpawnEvent.SpawnReason.class).invoke(entity.getWorld(), this.entity.getClass().getMethod("getHandle").invoke(entity), reason);
		}catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e){e.printStackTrace();}
		return entity;
	}
	
	/**
	 * {@code NBTTagCompound} that represents all values stored in the entity.
	 * 
	 * @return NBT tag compound with entity values
	 */
	public NBTTagCompound getNMSTag() {
		try{
			NBTTagCompound tag = new NBTTagCompound();
			Object entity = this.entity.getClass().getMethod("getHandle").invoke(this.entity);
			// The save method is "c" on legacy and 1.13 to 1.15 servers and "a_" on later ones.
			if (AuraAPI.isLegacy() || AuraAPI.equalsOne(AuraAPI.getServerVersion(), true, "v1_13", "v1_14", "v1_15"))
				entity.getClass().getMethod("c", AuraAPI.getNMSClass("NBTTagCompound")).invoke(entity, tag.NBTBase);
			else entity.getClass().getMethod("a_", AuraAPI.getNMSClass("NBTTagCompound")).invoke(entity, tag.NBTBase);
			return tag;
		}catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e){e.printStackTrace();}
		// Returned on any reflection failure.
		return null;
	}
	
	/**
	 * Load the values stored in an {@code NBTTagCompound} into
	 * the entity.
	 * 
	 * @param tag {@code NBTTagCompound} with desired compiled entity values
	 * 
	 * @return entity-builder with new modified values
	 */
	public EntityBuilder loadNMSTag(NBTTagCompound tag) {
		if (tag == null || entity == null) return this;
		// Overwrites UUID, Pos and Rotation in the given tag with this entity's current values, so
		// loading keeps its identity and place. The caller's tag is changed.
		tag.setUUID("UUID", entity.getUniqueId());
		NBTTagList<NBTTagDouble> pos = new NBTTagList<NBTTagDouble>();
		pos.add(new NBTTagDouble(entity.getLocation().getX()));
		pos.add(new NBTTagDouble(entity.getLocation().getY()));
		pos.add(new NBTTagDouble(entity.getLocation().getZ()));
		tag.set("Pos", pos);
		NBTTagList<NBTTagFloat> dir = new NBTTagList<NBTTagFloat>();
		dir.add(new NBTTagFloat(entity.getLocation().getYaw()));
		dir.add(new NBTTagFloat(entity.getLocation().getPitch()));
		tag.set("Rotation", dir);
		try {
			Object entity = this.entity.getClass().getMethod("getHandle").invoke(this.entity);
			// The load method is "f" on legacy and 1.13 to 1.15 servers and "load" on later ones.
			if (AuraAPI.isLegacy() || AuraAPI.equalsOne(AuraAPI.getServerVersion(), true, "v1_13", "v1_14", "v1_15"))
				entity.getClass().getMethod("f", AuraAPI.getNMSClass("NBTTagCompound")).invoke(entity, tag.NBTBase);
			else entity.getClass().getMethod("load", AuraAPI.getNMSClass("NBTTagCompound")).invoke(entity, tag.NBTBase);
		}catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {e.printStackTrace();}
		return this;
	}
	
	/**
	 * Get the {@code NBTTagCompound} that is associated with the entity.
	 * 
	 * @return stored NBT tag compound for the entity
	 */
	public NBTTagCompound getTag() {
		// Kept in NBT_Holder by UUID, apart from the entity's own NBT.
		return NBT_Holder.getTag(entity.getUniqueId());
	}
	
	/**
	 * Store an {@code NBTTagCompound} for the entity.<br><br>
	 * @see NBT_Holder
	 * 
	 * @param tag {@code NBTTagCompound} with desired tags
	 * @return this EntityBuilder instance for chaining
	 */
	public EntityBuilder setTag(NBTTagCompound tag) {
		// A null tag leaves any stored tag unchanged.
		if (tag == null) return this;
		NBT_Holder.setTag(entity.getUniqueId(), tag);
		return this;
	}
	
}
