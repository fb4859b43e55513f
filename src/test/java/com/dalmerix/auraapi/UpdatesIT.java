/*
 * Drives AuraAPI's update checking against a VersionService run by the test, whose URL reaches
 * AuraAPI through a system property. One server, with alice joined and opped, serves every test,
 * so each test enables its own uniquely named Sample with its own resource ids. enable sets the
 * static id that onEnable reads, then runs the scheduler so the first check finishes before any
 * assertion. joins replays a join and keeps the lines sent to that player.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dalmerix.auraapi.external.UpdateChecker;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spigotmc.standin.VersionService;

/** Update checks, update lines and banners of plug-ins that register with AuraAPI. */
class UpdatesIT {
	private static final String URL = "auraapi.update-checker.url";
	private static CraftServer server;
	private static VersionService service;

	/** Registers in onEnable when an id is set, with the permission notify.<name> (held by ops). */
	public static class Sample extends JavaPlugin {
		/**
		 * Static because the plug-in is created by the plugin manager; null means onEnable skips
		 * register.
		 */
		static Integer id;

		@Override
		public void onEnable() {
			if (id != null)
				AuraAPIPlugin.register(this, id, new Permission("notify." + getName()));
		}
	}

	@BeforeAll
	static void start() throws Exception {
		service = new VersionService(0);
		System.setProperty(URL, service.getUrl());
		server = StandIn.start();
		server.runLine("join alice");
		server.runLine("op alice");
	}

	@AfterAll
	static void stop() {
		StandIn.stop();
		service.stop();
		System.clearProperty(URL);
	}

	/** Loads and enables a Sample, then lets register's timer make its first check. */
	private static JavaPlugin enable(String name, String version, Integer id) throws Exception {
		SimplePluginManager manager = (SimplePluginManager) server.getPluginManager();
		Sample.id = id;
		Plugin plugin = manager.loadPlugin(new PluginDescriptionFile(name, version, Sample.class.getName()), null);
		manager.enablePlugin(plugin);
		// One tick starts register's timer, and awaitAsync waits for the check it runs off the
		// main thread.
		server.getScheduler().tick(1);
		server.getScheduler().awaitAsync();
		return (JavaPlugin) plugin;
	}

	/** What the player received when joining: the lines holding every part. */
	private static List<String> joins(String player, String... parts) {
		StandIn.clearOutput();
		server.runLine("join " + player);
		// Only lines prefixed with the player's name in brackets and holding every part are kept;
		// with no parts, every line to that player counts.
		return StandIn.output().lines().filter(line -> line.contains("[" + player + "] ") && Arrays.stream(parts).allMatch(line::contains)).toList();
	}

	@Test
	void checkerAnswers() throws Exception {
		service.setVersion(201, "1.10");
		service.setVersion(202, "1.9.0");
		JavaPlugin plugin = enable("Asker", "1.9", null);
		List<String> answers = new ArrayList<>();
		for (int id : new int[] {201, 202, 203})
			new UpdateChecker(plugin, id).handleResponse((response, version) -> answers.add(response + " " + version)).check();
		// Versions compare by number, not as text: 1.10 is newer than 1.9, 1.9.0 equals 1.9, and
		// an id the service has no version for gives UNAVAILABLE with a null version.
		assertEquals(List.of("FOUND_NEW 1.10", "LATEST 1.9.0", "UNAVAILABLE null"), answers);
	}

	@Test
	void newerVersionReachesPermittedPlayerOnly() throws Exception {
		service.setVersion(301, "2.0");
		enable("Newer", "1.0", 301);
		// The two lines per join are the update notice and the resource's updates page, both
		// naming the plug-in.
		assertEquals(2, joins("alice", "Newer").size());
		assertEquals(1, joins("alice", "Newer", "There is an update available! Latest Version: 2.0").size());
		assertEquals(1, joins("alice", "Newer", "https://www.spigotmc.org/resources/Newer.301/updates").size());
		// bob is not op, so he lacks the notify permission and gets no line.
		assertEquals(List.of(), joins("bob"));
	}

	@Test
	void serviceDown() throws Exception {
		VersionService down = new VersionService(0);
		// A stopped service gives a URL nothing answers; the finally puts the working URL back for
		// later tests, since the server is shared.
		down.stop();
		System.setProperty(URL, down.getUrl());
		try {
			enable("Unreachable", "1.0", 401);
		} finally {
			System.setProperty(URL, service.getUrl());
		}
		// A failed check still produces one line for permitted players.
		assertEquals(1, joins("alice", "Unreachable", "Failed to check for updates!").size());
		assertEquals(List.of(), joins("bob"));
	}

	@Test
	void nothingWhenDisabledInConfig() throws Exception {
		service.setVersion(501, "2.0");
		service.setVersion(502, "2.0");
		FileConfiguration config = AuraAPIPlugin.getPlugin().getConfig();
		config.set("general.update-checker.disabled", List.of("Listed"));
		enable("Listed", "1.0", 501);
		config.set("general.update-checker.enabled", false);
		enable("Stopped", "1.0", 502);
		assertEquals(List.of(), joins("alice", "Listed"));
		config.set("general.update-checker.enabled", true);
		config.set("general.update-checker.disabled", List.of());
		// Neither was checked: still nothing once the settings are back.
		assertEquals(List.of(), joins("alice", "Listed"));
		assertEquals(List.of(), joins("alice", "Stopped"));
		// A checked plug-in's lines stop while it is listed, or while checking is off.
		service.setVersion(503, "2.0");
		enable("Quieted", "1.0", 503);
		// Settings are also read at join time here, unlike the enable-time skip above.
		config.set("general.update-checker.disabled", List.of("Quieted"));
		assertEquals(List.of(), joins("alice", "Quieted"));
		config.set("general.update-checker.disabled", List.of());
		config.set("general.update-checker.enabled", false);
		assertEquals(List.of(), joins("alice", "Quieted"));
		config.set("general.update-checker.enabled", true);
		assertEquals(2, joins("alice", "Quieted").size());
	}

	@Test
	void bannersForRegisteredPluginsOnly() throws Exception {
		StandIn.clearOutput();
		JavaPlugin registered = enable("Banner", "1.2", 601);
		JavaPlugin plain = enable("Plain", "1.3", null);
		server.getPluginManager().disablePlugin(registered);
		server.getPluginManager().disablePlugin(plain);
		String output = StandIn.output();
		// Banners end with Enabled! and Disabled! and carry name and version; a plug-in that never
		// registered gets none.
		assertTrue(output.lines().anyMatch(line -> line.contains("Banner v1.2") && line.endsWith("Enabled!")), output);
		assertTrue(output.lines().anyMatch(line -> line.contains("Banner v1.2") && line.endsWith("Disabled!")), output);
		assertFalse(output.contains("Plain v1.3"), output);
	}
}
