/*
 * Holds a whole-number block position on top of Vector and keeps every result whole. Each add or
 * subtract overload funnels into its int version, which builds a new BlockVector and leaves this
 * one unchanged. Conversions go out to a Bukkit Location, optionally offset from an origin, and to
 * and from Bukkit's own BlockVector.
 */
package com.dalmerix.auraapi.objects;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Represents a 3-dimensional vector with integer values, for blocks
 *
 */
public class BlockVector extends Vector {

	public BlockVector(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockVector(Location location) {
		this(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	protected BlockVector(Location loc, Location origin) {
		// The location is snapped to its block coordinates first, so x 3.7 becomes 3.0 before it
		// and the origin reach the superclass constructor.
		super(new BlockVector(loc).toLocation(loc.getWorld()), origin);
	}

	public int getBlockX() {
		return (int) getX();
	}

	public int getBlockY() {
		return (int) getY();
	}

	public int getBlockZ() {
		return (int) getZ();
	}

	@Override
	public BlockVector add(double x, double y, double z) {
		// Casting truncates toward zero, unlike Location.getBlockX, which floors: an x of -0.5
		// adds 0 here but would map to block -1 through a Location.
		return add((int) x, (int) y, (int) z);
	}

	@Override
	public BlockVector add(Vector vector) {
		return add(vector.toBlockVector());
	}

	public BlockVector add(int x, int y, int z) {
		return new BlockVector(getBlockX() + x, getBlockY() + y, getBlockZ() + z);
	}

	public BlockVector add(BlockVector vector) {
		return add(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
	}

	@Override
	public BlockVector subtract(double x, double y, double z) {
		return subtract((int) x, (int) y, (int) z);
	}

	@Override
	public BlockVector subtract(Vector vector) {
		return subtract(vector.toBlockVector());
	}

	public BlockVector subtract(int x, int y, int z) {
		return new BlockVector(getBlockX() - x, getBlockY() - y, getBlockZ() - z);
	}

	public BlockVector subtract(BlockVector vector) {
		return subtract(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
	}

	@Override
	public Location toLocation(World world) {
		return new Location(world, getBlockX(), getBlockY(), getBlockZ());
	}

	@Override
	protected Location toLocation(Location origin) {
		// Cloning keeps the caller's origin from being moved, because Location.add changes the
		// Location it is called on.
		return origin.clone().add(getBlockX(), getBlockY(), getBlockZ());
	}

	@Override
	public org.bukkit.util.BlockVector toVector() {
		return new org.bukkit.util.BlockVector(getBlockX(), getBlockY(), getBlockZ());
	}

	public static BlockVector fromVector(org.bukkit.util.BlockVector vector) {
		return new BlockVector(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
	}

	@Override
	public boolean equals(Object obj) {
		// Only another BlockVector can match, so a Vector of another type with the same
		// coordinates is not equal.
		if (!(obj instanceof BlockVector)) {
			return false;
		}
		BlockVector vector = (BlockVector) obj;
		if (vector.getX() != getX()) {
			return false;
		}
		if (vector.getY() != getY()) {
			return false;
		}
		if (vector.getZ() != getZ()) {
			return false;
		}
		return true;
	}
}
