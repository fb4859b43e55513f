package com.dalmerix.auraapi.objects;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Represents a 3-dimensional vector with double values
 *
 */
public class Vector {

	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Takes the coordinates of location; its world and direction are not kept.
	 */
	public Vector(Location location) {
		this(location.getX(), location.getY(), location.getZ());
	}

	/**
	 * The position of loc relative to origin, e.g. loc (5,64,3) and origin (2,60,3) give (3,4,0).
	 * The worlds are not compared.
	 */
	protected Vector(Location loc, Location origin) {
		this(loc.getX() - origin.getX(), loc.getY() - origin.getY(), loc.getZ() - origin.getZ());
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector add(double x, double y, double z) {
		// Returns a new instance and leaves this one unchanged.
		return new Vector(getX() + x, getY() + y, getZ() + z);
	}

	public Vector add(Vector vector) {
		return add(vector.getX(), vector.getY(), vector.getZ());
	}

	public Vector subtract(double x, double y, double z) {
		return new Vector(getX() - x, getY() - y, getZ() - z);
	}

	public Vector subtract(Vector vector) {
		return subtract(vector.getX(), vector.getY(), vector.getZ());
	}

	public BlockVector toBlockVector() {
		// The casts truncate toward zero, as BlockVector.add(double, double, double) does.
		return new BlockVector((int) getX(), (int) getY(), (int) getZ());
	}

	public Location toLocation(World world) {
		return new Location(world, getX(), getY(), getZ());
	}

	protected Location toLocation(Location origin) {
		// Cloned because Location.add changes the Location it is called on.
		return origin.clone().add(getX(), getY(), getZ());
	}

	public org.bukkit.util.Vector toVector() {
		return new org.bukkit.util.Vector(getX(), getY(), getZ());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Vector)) {
			return false;
		}
		Vector vector = (Vector) obj;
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

	@Override
	public int hashCode() {
		// Built from the same components equals compares, so equal vectors share a hash code.
		return Objects.hash(getX(), getY(), getZ());
	}
}
