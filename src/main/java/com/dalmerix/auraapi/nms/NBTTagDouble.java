/*
 * Wraps a server NBTTagDouble object built by reflection and reads its value from that object's
 * private "data" field; load adopts an existing server tag instead of building one.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class NBTTagDouble extends NBTBase {
	
	public NBTTagDouble() {
		this(0D);
	}
	
	public NBTTagDouble(final double value) {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagDouble").getConstructor(double.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagDouble");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public double get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return field.getDouble(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return 0D;
		}
	}
	
	/**
	 * Starts from a wrapper of 0 and swaps in nbt only if it is an instance of the server class,
	 * so null or a tag of another kind yields a tag holding 0.
	 */
	public static NBTTagDouble load(Object nbt) {
		final NBTTagDouble tag = new NBTTagDouble();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
