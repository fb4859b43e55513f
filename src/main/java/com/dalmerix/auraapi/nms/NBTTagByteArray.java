package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * 
 * Handles byte array tags for the AuraAPI.
 * @see com.dalmerix.auraapi.builders.ItemStackBuilder
 *
 */
public class NBTTagByteArray extends NBTBase {
	
	public NBTTagByteArray() {
		this(new byte[] {});
	}
	
	/**
	 * Creates a new NBT Tag Byte Array with the given value.
	 * @param value Value to set
	 */
	public NBTTagByteArray(byte[] value) {
		try {
			// The array is wrapped in Object[] so it reaches the constructor as one argument. On
			// failure NBTBase is left null.
			this.NBTBase = AuraAPI.getNMSClass("NBTTagByteArray").getConstructor(byte[].class).newInstance(new Object[] {value});
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagByteArray");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Gets the byte array.
	 */
	public byte[] get() {
		byte[] result = new byte[] {};
		try {
			Field field = NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			// Returns the array held by the NMS tag itself, so changing it changes the tag. Gives
			// an empty array when the read fails.
			result = (byte[]) field.get(NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Loads a new NBTTagByteArray from the given base.
	 * @param nbt NBTTagByteArray to retrieve from.
	 * @return User friendly NBTTagByteArray.
	 */
	public static NBTTagByteArray load(Object nbt) {
		NBTTagByteArray tag = new NBTTagByteArray();
		// Otherwise the returned tag holds a fresh empty array, not linked to the argument.
		if(tag.getNBTClass().isInstance(nbt))
			tag.NBTBase = nbt;
		
		return tag;
	}
}
