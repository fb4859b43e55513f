/*
 * Builds a small region in the world, captures it into a Schematic and checks saving, loading,
 * pasting at an offset, block and entity filters, refused files and the WorldEdit path. Each test
 * calls build, which starts the server (optionally with named plugins) and fills the region; stop
 * shuts the server after every test. Block positions in a Schematic count from the region's
 * minimum corner, and capture anchors at the chest, so a plain paste puts the chest where it is
 * asked. A file carrying WorldEdit origin keys loads only when the WorldEdit plugin is enabled.
 */
package com.dalmerix.auraapi.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.StandIn;
import com.dalmerix.auraapi.builders.EntityBuilder;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.NBTTagList;
import com.dalmerix.auraapi.nms.TileEntity;
import com.dalmerix.auraapi.objects.Schematic;
import com.dalmerix.auraapi.objects.Schematic.Options;
import com.dalmerix.auraapi.objects.Schematic.SchematicException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.v1_16_R3.NBTCompressedStreamTools;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SchematicIT {
	/**
	 * Set by build for the running server and used by at for every location.
	 */
	private World world;

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	private Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** A 3 x 3 x 3 region from (10, 60, 10): stone at its minimum corner, dirt, a chest with a sword, a pig and a dropped sword. */
	private void build(String... standIns) throws Exception {
		// Names given here go to StandIn.start, as "WorldEdit" does in the last test.
		StandIn.start(standIns);
		world = Bukkit.getWorlds().get(0);
		world.getBlockAt(10, 60, 10).setType(Material.STONE);
		world.getBlockAt(12, 61, 12).setType(Material.DIRT);
		world.getBlockAt(11, 60, 11).setType(Material.CHEST);
		NBTTagList<NBTTagCompound> items = new NBTTagList<>();
		items.add(new NBTTagCompound().setString("id", "minecraft:diamond_sword").setByte("Count", (byte) 1));
		// Gives the chest one diamond sword, which the paste test later reads back from the pasted
		// chest.
		new TileEntity(world.getBlockAt(11, 60, 11)).load(new NBTTagCompound().set("Items", items));
		// Pig and dropped sword sit one block above the floor inside the box (10, 60, 10) to (12,
		// 62, 12), so capture takes them as an entity and an item.
		new EntityBuilder(EntityType.PIG).spawn(new Location(world, 11.5, 61, 10.5, 90, 0));
		world.dropItem(at(10.5, 61, 12.5), new ItemStack(Material.DIAMOND_SWORD));
	}

	private Schematic capture(Options options) throws SchematicException {
		// Corners in either order; the anchor is the chest.
		return new Schematic(at(11, 60, 11), at(12, 62, 12), at(10, 60, 10), options);
	}

	@Test
	void capturedRegionIsSavedLoadedAndPastedAtAnotherAnchor() throws Exception {
		build();
		File file = Files.createTempDirectory("schematics").resolve("house.schematic").toFile();
		assertTrue(capture(Options.newDefault()).save(file));

		Schematic loaded = Schematic.load(file);
		// Positions are relative to the minimum corner.
		assertEquals(Material.STONE, loaded.getBlock(0, 0, 0).getMaterial());
		assertEquals(Material.DIRT, loaded.getBlock(2, 1, 2).getMaterial());
		// 3 x 3 x 3 = 27 positions, air included.
		assertEquals(27, loaded.getBlocks().size());
		assertEquals(EntityType.PIG, loaded.getEntities().get(0).getType());
		assertEquals(Material.DIAMOND_SWORD, loaded.getItems().get(0).getItemStack().getType());

		// The chest lands on (100, 70, 100), so the minimum corner on (99, 70, 99).
		assertTrue(loaded.paste(at(100, 70, 100), true));
		assertEquals(Material.STONE, world.getBlockAt(99, 70, 99).getType());
		assertEquals(Material.DIRT, world.getBlockAt(101, 71, 101).getType());
		NBTTagCompound chest = new NBTTagCompound();
		new TileEntity(world.getBlockAt(100, 70, 100)).save(chest);
		assertEquals("minecraft:diamond_sword", chest.<NBTTagCompound>getList("Items").get(0).getString("id"));
		List<Entity> pasted = world.getNearbyEntities(at(100, 71, 100), 1.5, 1.5, 1.5).stream().collect(Collectors.toList());
		assertEquals(2, pasted.size());
		Entity pig = pasted.stream().filter(e -> e.getType() == EntityType.PIG).findFirst().get();
		assertEquals(new Location(world, 100.5, 71, 99.5, 90, 0), pig.getLocation());
		Item sword = (Item) pasted.stream().filter(e -> e instanceof Item).findFirst().get();
		assertEquals(at(99.5, 71, 101.5), sword.getLocation());
		assertEquals(Material.DIAMOND_SWORD, sword.getItemStack().getType());

		// Pasting leaves the schematic's own entities as they were, so it saves the same.
		File again = file.toPath().resolveSibling("again.schematic").toFile();
		assertTrue(loaded.save(again));
		// Reloading the copy must give the same relative vectors, so paste did not move the
		// schematic's stored entities or items.
		assertEquals(loaded.getEntities().get(0).getVector(), Schematic.load(again).getEntities().get(0).getVector());
		assertEquals(loaded.getItems().get(0).getVector(), Schematic.load(again).getItems().get(0).getVector());
	}

	@Test
	void cornersWithFractionsBelowZeroAreTheBlocksTheyAreIn() throws Exception {
		build();
		world.getBlockAt(-1, 60, -1).setType(Material.STONE);
		// -0.5 falls in block -1, since block coordinates round down, so all three corners name
		// the one stone block at (-1, 60, -1).
		Schematic schematic = new Schematic(at(-0.5, 60, -0.5), at(-0.5, 60, -0.5), at(-0.5, 60, -0.5), Options.newDefault());
		assertEquals(Material.STONE, schematic.getBlock(0, 0, 0).getMaterial());
	}

	@Test
	void optionsListBlocksAndEntitiesToLeaveOutOrToKeepOnly() throws Exception {
		build();
		// Of the 27 blocks, 24 air and 1 stone are left out, leaving dirt and chest; the pig goes,
		// but the dropped sword is no pig and stays as an item.
		Options blacklist = new Options(List.of(Material.STONE, Material.AIR), List.of(EntityType.PIG));
		Schematic without = capture(blacklist);
		assertEquals(2, without.getBlocks().size());
		assertNull(without.getBlock(0, 0, 0));
		assertEquals(0, without.getEntities().size());
		assertEquals(1, without.getItems().size());

		// As whitelists, only the stone block and the pig are kept, and the sword, not being a
		// pig, is dropped.
		Options whitelist = new Options(List.of(Material.STONE), List.of(EntityType.PIG));
		whitelist.setBlockBlacklistAsWhitelist(true);
		whitelist.setEntityBlacklistAsWhitelist(true);
		Schematic only = capture(whitelist);
		assertEquals(1, only.getBlocks().size());
		assertEquals(Material.STONE, only.getBlock(0, 0, 0).getMaterial());
		assertEquals(1, only.getEntities().size());
		assertEquals(0, only.getItems().size());
	}

	@Test
	void wrongExtensionAndFilesThatAreNoAlphaSchematicAreRefused() throws Exception {
		build();
		File dir = Files.createTempDirectory("schematics").toFile();
		File text = new File(dir, "house.txt");
		// A name without ".schematic" is refused by save and, even for an existing empty file, by
		// load.
		assertThrows(IllegalArgumentException.class, () -> capture(Options.newDefault()).save(text));
		text.createNewFile();
		assertThrows(IllegalArgumentException.class, () -> Schematic.load(text));

		File other = new File(dir, "other.schematic");
		// An empty compound written as compressed NBT has the right extension but no schematic
		// content, so load throws SchematicException.
		NBTCompressedStreamTools.a(new net.minecraft.server.v1_16_R3.NBTTagCompound(), new FileOutputStream(other));
		assertThrows(SchematicException.class, () -> Schematic.load(other));
	}

	/** A saved schematic with WorldEdit's origin keys added. */
	private File worldEditFile() throws Exception {
		// Starts from a normal save, then adds WEOrigin keys pointing at the region's minimum
		// corner (10, 60, 10).
		File file = Files.createTempDirectory("schematics").resolve("we.schematic").toFile();
		capture(Options.newDefault()).save(file);
		net.minecraft.server.v1_16_R3.NBTTagCompound nbt;
		try (InputStream in = new FileInputStream(file)) {
			nbt = NBTCompressedStreamTools.a(in);
		}
		nbt.setInt("WEOriginX", 10);
		nbt.setInt("WEOriginY", 60);
		nbt.setInt("WEOriginZ", 10);
		NBTCompressedStreamTools.a(nbt, new FileOutputStream(file));
		return file;
	}

	@Test
	void worldEditFileIsPastedByWorldEditAndRefusedWithoutIt() throws Exception {
		build();
		// Without the WorldEdit plugin, a file carrying WorldEdit's origin keys is refused.
		assertThrows(SchematicException.class, () -> Schematic.load(worldEditFile()));

		build("WorldEdit");
		world.getBlockAt(51, 50, 50).setType(Material.GLASS);
		Schematic schematic = Schematic.load(worldEditFile());
		// On this path the minimum corner, not the chest, lands on (50, 50, 50): stone at (50, 50,
		// 50), chest at (51, 50, 51), dirt at (52, 51, 52).
		assertTrue(schematic.paste(at(50, 50, 50), true));
		assertEquals(Material.STONE, world.getBlockAt(50, 50, 50).getType());
		assertEquals(Material.CHEST, world.getBlockAt(51, 50, 51).getType());
		assertEquals(Material.DIRT, world.getBlockAt(52, 51, 52).getType());
		// Air in the clipboard leaves what is there.
		assertEquals(Material.GLASS, world.getBlockAt(51, 50, 50).getType());
		// A schematic loaded through WorldEdit cannot be saved.
		assertThrows(SchematicException.class, () -> schematic.save(new File("copy.schematic")));
	}
}
