/*
 * Adds a yaw and pitch to a double-valued Vector position and fixes both at construction, so each
 * set method returns a new EntityVector with the changed angles. Converting to a Location carries
 * the angles along, whether the Location is built from a world or from an origin.
 */
package com.dalmerix.auraapi.objects;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Represents a 3-dimensional vector with double values and a yaw and pitch
 *
 */
public class EntityVector extends Vector {
	
	private final float yaw;
	private final float pitch;

	/**
	 * Without angles, yaw and pitch default to 0.
	 */
	public EntityVector(double x, double y, double z) {
		super(x, y, z);
		this.yaw = 0F;
		this.pitch = 0F;
	}

	public EntityVector(double x, double y, double z, float yaw, float pitch) {
		super(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
	}

	protected EntityVector(Location loc, Location origin) {
		super(loc, origin);
		this.yaw = loc.getYaw();
		this.pitch = loc.getPitch();
	}

	public EntityVector(Location location) {
		super(location);
		this.yaw = location.getYaw();
		this.pitch = location.getPitch();
	}


	public float getYaw() {
		return yaw;
	}

	public EntityVector setYaw(float yaw) {
		return new EntityVector(getX(), getY(), getZ(), yaw, pitch);
	}

	public float getPitch() {
		return pitch;
	}

	public EntityVector setPitch(float pitch) {
		// The parameter pitch shadows the field, so the new pitch is used while the current yaw is
		// kept.
		return new EntityVector(getX(), getY(), getZ(), yaw, pitch);
	}

	public EntityVector setDirection(float yaw, float pitch) {
		return new EntityVector(getX(), getY(), getZ(), yaw, pitch);
	}
	
	@Override
	public Location toLocation(World world) {
		return new Location(world, getX(), getY(), getZ(), yaw, pitch);
	}

	@Override
	protected Location toLocation(Location origin) {
		// This takes the superclass result and then replaces its yaw and pitch rather than adding
		// to them, so an origin with yaw 90 still yields this vector's own yaw.
		Location loc = super.toLocation(origin);
		loc.setYaw(yaw);
		loc.setPitch(pitch);
		return loc;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EntityVector)) {
			return false;
		}
		EntityVector vector = (EntityVector) obj;
		if (vector.getX() != getX()) {
			return false;
		}
		if (vector.getY() != getY()) {
			return false;
		}
		if (vector.getZ() != getZ()) {
			return false;
		}
		// Yaw and pitch must match exactly as floats, in addition to the position.
		if (vector.getYaw() != getYaw()) {
			return false;
		}
		if (vector.getPitch() != getPitch()) {
			return false;
		}
		return true;
	}

}
