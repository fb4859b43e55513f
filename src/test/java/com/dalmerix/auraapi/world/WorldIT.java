/*
 * Checks the AuraAPI region helpers, EntityBuilder, and TileEntity with TileBuilder against a live
 * world. Each test gets a freshly started server and its first world from start, and stop shuts
 * the server afterwards, so no blocks or entities carry over between tests.
 */
package com.dalmerix.auraapi.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.StandIn;
import com.dalmerix.auraapi.builders.EntityBuilder;
import com.dalmerix.auraapi.builders.TileBuilder;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.NBTTagDouble;
import com.dalmerix.auraapi.nms.NBTTagList;
import com.dalmerix.auraapi.nms.TileEntity;
import com.dalmerix.auraapi.objects.Pair;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldIT {
	private World world;

	@BeforeEach
	void start() throws Exception {
		StandIn.start();
		world = Bukkit.getWorlds().get(0);
	}

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	private Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	@Test
	void regionHelpersMeasureTheBoxAndFindAStandingSpot() {
		// Corners come in either order. Lengths count blocks on both ends (5 - 2 + 1 = 4), and the
		// middle is minimum plus half the length: 2 + 4 / 2 = 4, 61 + 1 / 2 = 61.5, 10 + 4 / 2 =
		// 12.
		Pair<Location, Location> region = new Pair<>(at(5, 61, 13), at(2, 61, 10));
		assertEquals(at(4, 61.5, 12), AuraAPI.getMiddle(region));
		assertEquals(4, AuraAPI.getLengthX(region));
		assertEquals(1, AuraAPI.getLengthY(region));
		assertEquals(4, AuraAPI.getLengthZ(region));
		// Distances equal to the sizes count as inside: x 7 is 3 from 10 and in, while 6.9 is 3.1
		// away and out.
		assertTrue(AuraAPI.inArea(at(7, 62, 10), at(10, 61, 10), 3, 1, 3));
		assertFalse(AuraAPI.inArea(at(6.9, 61, 10), at(10, 61, 10), 3, 1, 3));

		// Only (3, 61, 11) has an occluding block below; nothing is above it.
		world.getBlockAt(3, 60, 11).setType(Material.STONE);
		assertEquals(at(3, 61, 11), AuraAPI.getLocation(region));
		assertEquals(at(3, 61, 11), AuraAPI.getOptimizedLocation(region, 200));

		// Glass above is not air, so no spot is left.
		world.getBlockAt(3, 62, 11).setType(Material.GLASS);
		assertNull(AuraAPI.getLocation(region));
		assertNull(AuraAPI.getOptimizedLocation(region, 20));
	}

	@Test
	void entityBuilderCreatesSpawnsAndCarriesNbt() {
		EntityBuilder builder = new EntityBuilder(EntityType.SHEEP);
		// The builder makes its entity before spawning; spawn puts that same entity in the world.
		Entity sheep = builder.getEntity();
		assertFalse(world.getEntities().contains(sheep));
		assertSame(sheep, builder.spawn(at(1.5, 64, 2.5)));
		assertTrue(world.getEntities().contains(sheep));

		// The tag read back carries the id and a Pos list whose first value is the spawn x, 1.5.
		NBTTagCompound tag = builder.getNMSTag();
		assertEquals("minecraft:sheep", tag.getString("id"));
		assertEquals(1.5, tag.<NBTTagDouble>getList("Pos").get(0).get());
		assertEquals(EntityType.SHEEP, EntityBuilder.getTypeByName("minecraft:sheep"));
		assertEquals("minecraft:pig", EntityBuilder.getNameByType(EntityType.PIG));

		// Loading keeps the other sheep's own identity and place.
		Entity other = new EntityBuilder(EntityType.SHEEP).spawn(at(9, 64, 9));
		// Loading the first sheep's tag with a CustomName into another sheep applies the name but
		// keeps that sheep's own location and UUID.
		new EntityBuilder(other).loadNMSTag(tag.setString("CustomName", "Dolly"));
		assertEquals("Dolly", other.getCustomName());
		assertEquals(at(9, 64, 9), other.getLocation());
		assertFalse(other.getUniqueId().equals(sheep.getUniqueId()));
	}

	@Test
	void tileEntityOfAChestSavesAndLoadsItsContents() {
		Block chest = world.getBlockAt(4, 64, 4);
		chest.setType(Material.CHEST);
		world.getBlockAt(5, 64, 4).setType(Material.STONE);
		// A plain stone block is not a tile entity.
		assertFalse(new TileEntity(world.getBlockAt(5, 64, 4)).isTileEntity());

		NBTTagList<NBTTagCompound> items = new NBTTagList<>();
		items.add(new NBTTagCompound().setString("id", "minecraft:diamond_sword").setByte("Count", (byte) 1).setByte("Slot", (byte) 3));
		// Loads a sword into slot 3 and an x of 99; the save below still reports x 4, so position
		// keys follow the block, not the loaded tag.
		new TileEntity(chest).load(new NBTTagCompound().set("Items", items).setInt("x", 99));

		NBTTagCompound saved = new NBTTagCompound();
		new TileEntity(chest).save(saved);
		assertEquals(4, saved.getInt("x"));
		assertEquals("minecraft:diamond_sword", saved.<NBTTagCompound>getList("Items").get(0).getString("id"));

		TileBuilder builder = new TileBuilder(chest);
		assertSame(chest, builder.getTile());
		assertEquals("minecraft:diamond_sword", builder.getTag().<NBTTagCompound>getList("Items").get(0).getString("id"));
		// After setTag, the chest saves the new Lock while its x stays the block's 4.
		builder.setTag(new NBTTagCompound().setString("Lock", "newkey"));
		NBTTagCompound reread = new NBTTagCompound();
		new TileEntity(chest).save(reread);
		assertEquals("newkey", reread.getString("Lock"));
		assertEquals(4, reread.getInt("x"));
	}
}
