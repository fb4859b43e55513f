package com.dalmerix.auraapi.nms;

import java.util.List;

/**
 * An NBT element that holds several values, which are also exposed as a list.
 */
public interface NBTTagObjectArray extends NBTTagObject {

	/**
	 * Gets a list of values in this element
	 * 
	 * @return List of values
	 */
	public List<?> getValues();

}
