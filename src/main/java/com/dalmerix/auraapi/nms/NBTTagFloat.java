/*
 * Wraps a server NBTTagFloat object built by reflection and reads its value back from that
 * object's private "data" field; load adopts an existing server tag instead of building one.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NBTTagFloat extends NBTBase {
	
	public NBTTagFloat() {
		this(0F);
	}
	
	public NBTTagFloat(final float value) {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagFloat").getConstructor(float.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagFloat");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Any reflection failure is printed and read as 0, so a returned 0 does not prove the tag
	 * holds 0.
	 */
	public float get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return field.getFloat(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return 0F;
		}
	}
	
	/**
	 * Keeps the new wrapper of 0 unless nbt is an instance of the server class; null input gives
	 * that wrapper.
	 */
	public static NBTTagFloat load(Object nbt) {
		final NBTTagFloat tag = new NBTTagFloat();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
