package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * 
 * Handles byte tags for the AuraAPI.
 * @see com.dalmerix.auraapi.builders.ItemStackBuilder
 *
 */
public class NBTTagByte extends NBTBase {
	
	public NBTTagByte() {
		this((byte) 0);
	}
	
	/**
	 * Creates a new NBT Tag Byte with the given value.
	 * @param value Value to set
	 */
	public NBTTagByte(byte value) {
		try {
			// If reflection fails, NBTBase is left null.
			this.NBTBase = AuraAPI.getNMSClass("NBTTagByte").getConstructor(byte.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagByte");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Gets the Byte.
	 */
	public byte get() {
		byte result = 0;
		try {
			// Reads the NMS tag's private field named data, and gives 0 when the field cannot be
			// read.
			Field field = NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			result = field.getByte(NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Loads a new NBTTagByte from the given base.
	 * @param nbt NBTTagByte to retrieve from.
	 * @return User friendly NBTTagByte.
	 */
	public static NBTTagByte load(Object nbt) {
		NBTTagByte tag = new NBTTagByte();
		// Otherwise the returned tag keeps a fresh NMS byte of 0, not linked to the argument.
		if(tag.getNBTClass().isInstance(nbt))
			tag.NBTBase = nbt;
		
		return tag;
	}
}
