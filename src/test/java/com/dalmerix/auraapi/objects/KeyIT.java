/*
 * Checks that Key's equals and hashCode make equal namespace and name pairs collapse in a HashSet.
 */
package com.dalmerix.auraapi.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeyIT {

	@Test
	void equalKeysAreOneKeyInAHashSet() {
		assertEquals(1, new HashSet<>(List.of(new Key("auraapi", "glow"), new Key("auraapi", "glow"))).size());
	}
}
