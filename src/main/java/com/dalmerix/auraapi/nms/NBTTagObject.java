package com.dalmerix.auraapi.nms;

/**
 * Common view of a wrapped NBT element whose value can be read back as one object.
 */
public interface NBTTagObject {

	/**
	 * Gets the value of this element
	 * 
	 * @return value
	 */
	public Object getValue();

}
