/*
 * Wraps the server tile entity at a block's position and moves its state to and from an
 * NBTTagCompound through reflection. The block constructor looks the object up in the server
 * world, while the static load wraps an object already in hand. save and load choose their server
 * method name from the server version.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.block.Block;

public class TileEntity {
	
	/**
	 * Raw server tile entity; null when the world returned none at the position or the lookup
	 * failed, which isTileEntity reports.
	 */
	public Object TileEntity = null;
	
	public TileEntity(final Block block) {
		try {
			final Object NMSWorld = block.getWorld().getClass().getMethod("getHandle").invoke(block.getWorld());
			this.TileEntity = NMSWorld.getClass().getMethod("getTileEntity", AuraAPI.getNMSClass("BlockPosition")).invoke(NMSWorld, AuraAPI.getNMSClass("BlockPosition").getConstructor(int.class, int.class, int.class).newInstance(block.getX(), block.getY(), block.getZ()));
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException | InstantiationException e) {
			e.printStackTrace();
		}
	}
	
	private TileEntity() {}
	
	public boolean isTileEntity() {
		if (this.TileEntity != null) return true;
		return false;
	}
	
	public TileEntity save(final NBTTagCompound tag) {
		if (tag == null || this.TileEntity == null) return this;
		
		try {
			this.TileEntity.getClass().getMethod((AuraAPI.getServerVersion().equals("v1_8") ? "b" : "save"), AuraAPI.getNMSClass("NBTTagCompound")).invoke(this.TileEntity, tag.NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public TileEntity load(final NBTTagCompound tag) {
		if (tag == null || this.TileEntity == null) return this;
		
		// The current state is saved into a fresh compound first so its x, y and z can be copied
		// into tag, overwriting any coordinates the caller put there; the caller's tag is itself
		// changed.
		final NBTTagCompound old = new NBTTagCompound();
		save(old);
		
		tag.setInt("x", old.getInt("x"));
		tag.setInt("y", old.getInt("y"));
		tag.setInt("z", old.getInt("z"));
		
		try {
			this.TileEntity.getClass().getMethod((AuraAPI.isLegacy()  && !AuraAPI.getServerVersion().equals("v1_12") ? "a" : "load"), AuraAPI.getNMSClass("NBTTagCompound")).invoke(this.TileEntity, tag.NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public static TileEntity load(final Object tileentity) {
		if (tileentity == null) return null;
		final TileEntity tile = new TileEntity();
		// Accepts either a wrapper, whose raw object is then shared, or a raw server object; the
		// private constructor skips the world lookup.
		tile.TileEntity = (tileentity instanceof TileEntity) ? ((TileEntity) tileentity).TileEntity : tileentity;
		return tile;
	}
	
}
