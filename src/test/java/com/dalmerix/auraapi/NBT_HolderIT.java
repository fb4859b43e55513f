/*
 * Tests NBT_Holder, which maps UUIDs to NBTTagCompound tags and keeps them in SQLite across
 * StandIn restarts on the same folder. One test writes nested compounds, lists, byte arrays and
 * UUIDs, restarts, and reads each value back. It then checks that a removed tag does not return.
 * The other kills a tagged zombie and despawns tagged items, then checks which tags leave the map
 * and which single row remains in nbt_tags.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.builders.EntityBuilder;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.NBTTagString;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NBT_HolderIT {

	@AfterEach
	void stop() {
		StandIn.stop();
		// The map is reached statically, so it is emptied here; the next start then has to fill it
		// from the database instead of finding old entries.
		NBT_Holder.getTags().clear();
	}

	@Test
	void tagsSetOrChangedInPlaceSurviveARestart() throws Exception {
		Path folder = Files.createTempDirectory("standin");
		StandIn.start(folder);
		UUID set = UUID.randomUUID();
		UUID got = UUID.randomUUID();
		// Covers a string, a list of strings, a nested compound, a byte array and a UUID, each
		// compared after the restart.
		NBT_Holder.setTag(set, new NBTTagCompound().setString("owner", "Steve").set("homes", Arrays.asList("spawn", "farm"))
				.set("stats", new NBTTagCompound().setInt("kills", 3)).setByteArray("bytes", new byte[] {1, 2}).setUUID("friend", got));
		// A tag that getTag returns for an unseen UUID is kept, so changing it in place is saved
		// too; it reads 1.5 after the restart.
		NBT_Holder.getTag(got).setDouble("speed", 1.5);
		UUID older = UUID.randomUUID();
		// A tag written through NBTHolder must still be read back through NBT_Holder after the
		// restart.
		NBTHolder.setTag(older, new NBTTagCompound().setString("owner", "Alex"));

		StandIn.stop();
		// With the map cleared between stop and start, every value read below can only have come
		// from the database.
		NBT_Holder.getTags().clear();
		StandIn.start(folder);

		NBTTagCompound tag = NBT_Holder.getTags().get(set);
		assertEquals(Set.of("owner", "homes", "stats", "bytes", "friend"), tag.getKeys());
		assertEquals(Set.of("kills"), tag.getCompound("stats").getKeys());
		assertEquals("Steve", tag.getString("owner"));
		// List entries come back as NBTTagString, so the second one is cast before get reads farm.
		assertEquals("farm", ((NBTTagString) tag.getList("homes").get(1)).get());
		assertEquals(3, tag.getCompound("stats").getInt("kills"));
		assertArrayEquals(new byte[] {1, 2}, tag.getByteArray("bytes"));
		assertEquals(got, tag.getUUID("friend"));
		assertEquals(1.5, NBT_Holder.getTags().get(got).getDouble("speed"));
		assertEquals("Alex", NBT_Holder.getTags().get(older).getString("owner"));

		// A tag removed after it was saved does not come back.
		NBT_Holder.removeTag(older);
		StandIn.stop();
		NBT_Holder.getTags().clear();
		StandIn.start(folder);
		// Only the removed UUID is missing; the other saved tag still reads Steve.
		assertFalse(NBT_Holder.getTags().containsKey(older));
		assertEquals("Steve", NBT_Holder.getTags().get(set).getString("owner"));
	}

	@Test
	void aDeadMobsOrDespawnedItemsTagIsGoneAndNotSaved() throws Exception {
		Path folder = Files.createTempDirectory("standin");
		StandIn.start(folder);
		World world = Bukkit.getWorlds().get(0);
		Location location = world.getSpawnLocation();
		// The zombie's tag is changed in place through getTag, while the two items get whole new
		// tags through setTag.
		Entity zombie = new EntityBuilder(EntityType.ZOMBIE).spawn(location);
		Entity item = world.dropItem(location, new ItemStack(Material.DIAMOND_SWORD));
		Entity kept = world.dropItem(location, new ItemStack(Material.DIAMOND_SWORD));
		new EntityBuilder(zombie).getTag().setString("owner", "Steve");
		new EntityBuilder(item).setTag(new NBTTagCompound().setString("owner", "Alex"));
		new EntityBuilder(kept).setTag(new NBTTagCompound().setString("owner", "Sam"));
		// Another plugin's handlers still see the tag on death, and may keep an item from despawning.
		List<Boolean> seen = new ArrayList<>();
		// Registered under AuraAPI so these handlers run on this server's death and despawn
		// events.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void death(EntityDeathEvent event) {
				seen.add(NBT_Holder.getTags().containsKey(event.getEntity().getUniqueId()));
			}

			@EventHandler
			public void despawn(ItemDespawnEvent event) {
				// Cancels only for kept, so of the two despawns only item's goes through.
				event.setCancelled(event.getEntity() == kept);
			}
		}, AuraAPIPlugin.getPlugin());

		((LivingEntity) zombie).setHealth(0);
		((CraftItem) item).getHandle().despawn();
		((CraftItem) kept).getHandle().despawn();

		// Only the zombie dies, so one entry means the death event fired once, and true means its
		// tag was still in the map while the handler ran.
		assertEquals(List.of(true), seen);
		assertFalse(NBT_Holder.getTags().containsKey(zombie.getUniqueId()));
		assertFalse(NBT_Holder.getTags().containsKey(item.getUniqueId()));
		// After stop the table must hold exactly one row, kept's, because the dead zombie's and
		// despawned item's tags were dropped rather than saved.
		StandIn.stop();
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("plugins/AuraAPI/database.db"));
				ResultSet rows = conn.createStatement().executeQuery("SELECT uuid FROM nbt_tags")) {
			assertTrue(rows.next());
			assertEquals(kept.getUniqueId().toString(), rows.getString("uuid"));
			assertFalse(rows.next());
		}
	}
}
