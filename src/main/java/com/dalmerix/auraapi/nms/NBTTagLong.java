/*
 * Wraps a server NBTTagLong object built by reflection and reads its value from that object's
 * private "data" field; load adopts an existing server tag instead of building one.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NBTTagLong extends NBTBase {
	
	public NBTTagLong() {
		this(0L);
	}
	
	public NBTTagLong(final long value) {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagLong").getConstructor(long.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagLong");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Any reflection failure is printed and read as 0, which cannot be told apart from a stored 0.
	 */
	public long get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return field.getLong(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return 0L;
		}
	}
	
	/**
	 * A null or non-matching nbt leaves the new wrapper of 0 in place.
	 */
	public static NBTTagLong load(Object nbt) {
		final NBTTagLong tag = new NBTTagLong();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
