/*
 * Exercises the NBTTagCompound wrapper: chained typed setters and their getters, typed lists,
 * Minecraft type ids, UUIDs stored as int arrays, and a serialize/deserialize round trip. The
 * server is started once for the whole class and stopped after the last test, so the tests share
 * it. nested builds the fixture used by the first and last tests.
 */
package com.dalmerix.auraapi.nms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.StandIn;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NBTTagCompoundIT {

	@BeforeAll
	static void start() throws Exception {
		StandIn.start();
	}

	@AfterAll
	static void stop() {
		StandIn.stop();
	}

	/**
	 * Holds a string, a two-string list, a child compound with depth 2, a byte array and an int
	 * array.
	 */
	private static NBTTagCompound nested() {
		return new NBTTagCompound().setString("name", "inner").set("list", Arrays.asList("a", "b"))
				.set("c", new NBTTagCompound().setInt("depth", 2)).setByteArray("bytes", new byte[] {1, 2}).setIntArray("ints", new int[] {3, 4});
	}

	@Test
	void everyTagTypeIsSetAndReadBackThroughTheWrappers() {
		UUID uuid = UUID.randomUUID();
		NBTTagCompound tag = nested().setBoolean("z", true).setByte("b", (byte) 1).setShort("s", (short) 2).setInt("i", 3)
				.setLong("l", 4L).setFloat("f", 5.5F).setDouble("d", 6.5).setUUID("id", uuid);

		assertTrue(tag.getBoolean("z"));
		assertEquals(1, tag.getByte("b"));
		assertEquals(2, tag.getShort("s"));
		assertEquals(3, tag.getInt("i"));
		assertEquals(4L, tag.getLong("l"));
		assertEquals(5.5F, tag.getFloat("f"));
		assertEquals(6.5, tag.getDouble("d"));
		assertEquals("inner", tag.getString("name"));
		assertArrayEquals(new byte[] {1, 2}, tag.getByteArray("bytes"));
		assertArrayEquals(new int[] {3, 4}, tag.getIntArray("ints"));
		assertEquals(uuid, tag.getUUID("id"));
		assertEquals(2, tag.getCompound("c").getInt("depth"));
		// Elements come back wrapped as NBTTagString, and get gives the plain value.
		NBTTagList<NBTTagString> list = tag.getList("list");
		assertEquals(2, list.size());
		assertEquals("b", list.get(1).get());
		assertTrue(tag.hasTag("c"));
		// remove returns the compound itself, so the chained hasTag reads it after removal.
		assertFalse(tag.remove("c").hasTag("c"));
	}

	@Test
	void aListKeepsTheTypeOfItsFirstElementAndDropsOthers() {
		// The first element, 1, fixes the list as ints: "two" is dropped, leaving [1, 3]; then
		// "four" is dropped and 5 added, giving size 3 with 5 at index 2.
		NBTTagCompound tag = new NBTTagCompound().set("list", Arrays.asList(1, "two", 3));

		// Read back from the compound, the list still knows its element type.
		NBTTagList<NBTTagInt> list = tag.getList("list");
		list.add("four").add(5);
		assertEquals(3, list.size());
		assertEquals(5, list.get(2).get());
		assertTrue(list.contains(3));
	}

	@Test
	void isTagOfTypeComparesMinecraftTypeIds() {
		NBTTagCompound tag = new NBTTagCompound().setInt("i", 1).setString("s", "x").setIntArray("ia", new int[4]);

		// Ids are Minecraft's NBT type numbers: 3 int, 8 string, 11 int array; a missing key gives
		// false.
		assertTrue(tag.isTagOfType("i", (byte) 3));
		assertTrue(tag.isTagOfType("s", (byte) 8));
		assertTrue(tag.isTagOfType("ia", (byte) 11));
		assertFalse(tag.isTagOfType("i", (byte) 8));
		assertFalse(tag.isTagOfType("missing", (byte) 3));
	}

	@Test
	void getUUIDReadsAnIntArrayAndNothingElse() {
		NBTTagCompound tag = new NBTTagCompound().setIntArray("id", new int[] {1, -1, 0, 5}).setInt("number", 7);

		// The four ints pack high to low: 1 and -1 give most bits 0x00000001FFFFFFFF, 0 and 5 give
		// least bits 5; a plain int tag gives null.
		assertEquals(new UUID(0x00000001FFFFFFFFL, 5L), tag.getUUID("id"));
		assertNull(tag.getUUID("number"));
	}

	@Test
	void deserializeGivesBackWhatSerializeWrote() {
		NBTTagCompound tag = NBTTagCompound.deserialize(nested().serialize());

		assertEquals("inner", tag.getString("name"));
		assertEquals("b", ((NBTTagString) tag.getList("list").get(1)).get());
		assertEquals(2, tag.getCompound("c").getInt("depth"));
		assertArrayEquals(new byte[] {1, 2}, tag.getByteArray("bytes"));
		assertArrayEquals(new int[] {3, 4}, tag.getIntArray("ints"));
	}
}
