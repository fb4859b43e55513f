/*
 * Tests HologramAPI on StandIn servers started with HolographicDisplays, CMI, both or neither. It
 * covers which provider setProvider picks and when it returns null, how createHologram places and
 * colours lines for each provider, the string list it writes to a YAML file, and removal through
 * the provider that made a hologram. Each call looks the AuraAPI plugin up by name. Every test
 * places its holograms at its own x through at, so their locations do not overlap.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import com.Zrips.CMI.CMI;
import com.Zrips.CMI.Modules.Holograms.CMIHologram;
import com.dalmerix.auraapi.external.HologramAPI;
import com.gmail.filoghost.holographicdisplays.HolographicDisplays;
import com.gmail.filoghost.holographicdisplays.api.Hologram;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HologramAPIIT {
	/**
	 * The message expected in the output whenever no provider can be chosen.
	 */
	private static final String NONE = "There is no valid hologram provider!";
	private static final List<String> LINES = List.of("&aWelcome", "to spawn");

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	private static Plugin plugin() {
		return Bukkit.getPluginManager().getPlugin("AuraAPI");
	}

	/**
	 * All locations share y 64 and z -3 in the first world; only x varies, e.g. at(10.5) is (10.5,
	 * 64, -3).
	 */
	private static Location at(double x) {
		World world = Bukkit.getWorlds().get(0);
		return new Location(world, x, 64.0, -3.0);
	}

	@Test
	void setProvider() throws Exception {
		StandIn.start("HolographicDisplays", "CMI");
		// With the flag false no provider is set and null comes back even though both plugins run;
		// with it true and both present, Auto yields HolographicDisplays.
		assertNull(HologramAPI.setProvider(plugin(), false, "Auto"));
		assertEquals("HolographicDisplays", HologramAPI.setProvider(plugin(), true, "Auto"));
		assertEquals("CMI", HologramAPI.setProvider(plugin(), true, "CMI"));

		// Each start replaces the previous server, so only CMI is loaded from here on; asking for
		// the absent HolographicDisplays yields null and logs NONE.
		StandIn.start("CMI");
		assertEquals("CMI", HologramAPI.setProvider(plugin(), true, "Auto"));
		assertNull(HologramAPI.setProvider(plugin(), true, "HolographicDisplays"));
		assertTrue(StandIn.output().contains(NONE), StandIn.output());

		StandIn.start();
		assertNull(HologramAPI.setProvider(plugin(), true, "Auto"));
		assertTrue(StandIn.output().contains(NONE), StandIn.output());
		// With no provider, createHologram returns null instead of building anything.
		assertNull(HologramAPI.createHologram(plugin(), at(1.5), 0, 2, 0, "spawn", LINES));
	}

	@Test
	void createWithHolographicDisplays() throws Exception {
		StandIn.start("HolographicDisplays");
		HologramAPI.setProvider(plugin(), true, "HolographicDisplays");

		// The offsets 0, 2, 0 lift the hologram from y 64 to 66, as the location check shows;
		// HolographicDisplays receives the lines already passed through AuraAPI.color.
		Hologram hologram = (Hologram) HologramAPI.createHologram(plugin(), at(10.5), 0, 2, 0, "spawn", LINES);
		assertEquals(List.of(AuraAPI.color("&aWelcome"), "to spawn"), hologram.getLines());
		assertEquals(new Location(at(10.5).getWorld(), 10.5, 66.0, -3.0), hologram.getLocation());
		assertEquals(List.of(hologram), JavaPlugin.getPlugin(HolographicDisplays.class).getHolograms());
		// A second create at the same base location returns the existing hologram, whatever its
		// offsets, name or lines.
		assertSame(hologram, HologramAPI.createHologram(plugin(), at(10.5), 1, 1, 1, "other", List.of("other")));
		assertSame(hologram, HologramAPI.getHologram(at(10.5)));
	}

	@Test
	void createWithCMI() throws Exception {
		StandIn.start("CMI");
		HologramAPI.setProvider(plugin(), true, "CMI");

		CMIHologram hologram = (CMIHologram) HologramAPI.createHologram(plugin(), at(20.5), 0, 2, 0, "spawn", LINES);
		// Unlike HolographicDisplays, CMI gets the lines with their &-codes untouched.
		assertEquals(LINES, hologram.getLines());
		assertEquals(new Location(at(20.5).getWorld(), 20.5, 66.0, -3.0), hologram.getLocation());
		// CMI keys it by name, world and the base x, y and z joined with dashes, so z -3.0 gives
		// the double dash in 64.0--3.0.
		assertSame(hologram, CMI.getInstance().getHologramManager().getHolograms().get("spawn_world-20.5-64.0--3.0"));
		assertSame(hologram, HologramAPI.createHologram(plugin(), at(20.5), 1, 1, 1, "other", List.of("other")));
	}

	@Test
	void createWithFile() throws Exception {
		StandIn.start("HolographicDisplays");
		HologramAPI.setProvider(plugin(), true, "Auto");
		File file = new File(plugin().getDataFolder(), "holograms.yml");

		// The file variant adds a path in the YAML file under which each created hologram is
		// recorded.
		HologramAPI.createHologram(plugin(), file, "saved.holograms", at(30.5), 0, 2, 0, "spawn", LINES);
		HologramAPI.createHologram(plugin(), file, "saved.holograms", at(31.0), 0, 2, 0, "shop", LINES);
		// Each entry is name;world,x,y,z of the base location without the offset (30.5,64.0,-3.0,
		// not y 66), kept in call order.
		assertEquals(List.of("spawn;world,30.5,64.0,-3.0", "shop;world,31.0,64.0,-3.0"),
				YamlConfiguration.loadConfiguration(file).getStringList("saved.holograms"));
	}

	@Test
	void removeHologram() throws Exception {
		StandIn.start("HolographicDisplays", "CMI");
		HologramAPI.setProvider(plugin(), true, "HolographicDisplays");
		HologramAPI.createHologram(plugin(), at(40.5), 0, 2, 0, "spawn", LINES);
		// Removing returns true and takes the hologram out of both the provider and
		// HologramAPI.getHologram.
		assertTrue(HologramAPI.removeHologram(plugin(), at(40.5)));
		assertTrue(JavaPlugin.getPlugin(HolographicDisplays.class).getHolograms().isEmpty());
		assertNull(HologramAPI.getHologram(at(40.5)));
		// Removing again where nothing stands returns false.
		assertFalse(HologramAPI.removeHologram(plugin(), at(40.5)));

		HologramAPI.createHologram(plugin(), at(40.5), 0, 2, 0, "spawn", LINES);
		// Switching to CMI leaves the hologram at 40.5 with HolographicDisplays.
		HologramAPI.setProvider(plugin(), true, "CMI");
		HologramAPI.createHologram(plugin(), at(41.5), 0, 2, 0, "spawn", LINES);
		// Each goes through its own provider: asked with the other provider, or by a plugin without one.
		assertTrue(HologramAPI.removeHologram(plugin(), at(40.5)));
		assertTrue(JavaPlugin.getPlugin(HolographicDisplays.class).getHolograms().isEmpty());
		assertTrue(HologramAPI.removeHologram(JavaPlugin.getPlugin(CMI.class), at(41.5)));
		assertTrue(CMI.getInstance().getHologramManager().getHolograms().isEmpty());
		assertNull(HologramAPI.getHologram(at(41.5)));
	}
}
