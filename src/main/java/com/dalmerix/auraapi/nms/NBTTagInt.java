/*
 * Wraps a server NBTTagInt object built by reflection and reads its value from the object's
 * private "data" field; load adopts an existing server tag of that class.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NBTTagInt extends NBTBase {
	
	public NBTTagInt() {
		this(0);
	}
	
	/**
	 * The value goes to the server class's constructor that takes one int; on a reflection failure
	 * the trace is printed and the wrapped field is not assigned here.
	 */
	public NBTTagInt(final int value) {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagInt").getConstructor(int.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagInt");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public int get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return field.getInt(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * A null or non-matching nbt leaves the freshly built wrapper of 0 in place.
	 */
	public static NBTTagInt load(Object nbt) {
		final NBTTagInt tag = new NBTTagInt();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
