/*
 * Wraps a server NBTTagIntArray object built by reflection around an int array and reads the array
 * back from the object's private "data" field; load adopts an existing server tag of that class.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NBTTagIntArray extends NBTBase {
	
	/**
	 * The no-argument form wraps an empty array, which load keeps when its input does not match.
	 */
	public NBTTagIntArray() {
		this(new int[0]);
	}
	
	public NBTTagIntArray(final int[] value) {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagIntArray").getConstructor(int[].class).newInstance(new Object[] { value });
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagIntArray");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the array object held by the wrapped tag itself, not a copy, so changing its
	 * elements changes the tag; on failure a new empty array is returned.
	 */
	public int[] get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return (int[]) field.get(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return new int[0];
		}
	}
	
	public static NBTTagIntArray load(Object nbt) {
		final NBTTagIntArray tag = new NBTTagIntArray();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
