/*
 * Wraps a server NBTTagString built by reflection from a non-null string and reads the text back
 * from the object's private "data" field; load adopts an existing server tag of that class.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import javax.annotation.Nonnull;

public class NBTTagString extends NBTBase {
	
	public NBTTagString() {
		this("");
	}
	
	public NBTTagString(@Nonnull final String value) {
		// The null check sits outside the try, so this IllegalArgumentException reaches the caller
		// instead of being printed by the catch below.
		if (value == null) throw new IllegalArgumentException("Value may not be null");
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagString").getConstructor(String.class).newInstance(value);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagString");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String get() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return (String) field.get(this.NBTBase);
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			// A failed read gives null, unlike the empty string a stored empty text gives.
			return null;
		}
	}
	
	public boolean isEmpty() {
		try {
			final Field field = this.NBTBase.getClass().getDeclaredField("data");
			field.setAccessible(true);
			return ((String) field.get(this.NBTBase)).isEmpty();
		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			// On a reflection failure this answers false, so a tag whose text cannot be read is
			// not treated as empty.
			return false;
		}
	}
	
	/**
	 * Falls back to a wrapper of the empty string when nbt is not a server NBTTagString.
	 */
	public static NBTTagString load(Object nbt) {
		final NBTTagString tag = new NBTTagString();
		
		if (tag.getNBTClass().isInstance(nbt)) tag.NBTBase = nbt;
		
		return tag;
	}
	
}
