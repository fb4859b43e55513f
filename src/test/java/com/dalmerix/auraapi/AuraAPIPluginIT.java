/*
 * Starts a server through StandIn on a temporary folder and reads back what the AuraAPI plugin
 * left behind. Enable is checked through the nbt_tags table in the SQLite file, the merged
 * config.yml, the registered enchantment and command, and the console output. Disable is checked
 * through its banner and the tag row it writes. The AfterEach hook calls StandIn.stop again even
 * when a test has already stopped the server itself.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.commands.AuraAPICommand;
import com.dalmerix.auraapi.nms.enchantments.AuraEnchantments;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AuraAPIPluginIT {

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	@Test
	void enableOpensTheDatabaseMergesTheConfigRegistersGlowAndTheCommand() throws Exception {
		Path folder = Files.createTempDirectory("standin");
		Path config = folder.resolve("plugins/AuraAPI/config.yml");
		Files.createDirectories(config.getParent());
		// Only general.debug is written, so the checks below can tell a kept value (debug true)
		// from defaults the merge adds (the update-checker keys).
		Files.writeString(config, "general:\n  debug: true\n");

		CraftServer server = StandIn.start(folder);

		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("plugins/AuraAPI/database.db"));
				ResultSet tables = conn.createStatement().executeQuery("SELECT name FROM sqlite_master WHERE name = 'nbt_tags'")) {
			assertTrue(tables.next());
		}
		YamlConfiguration merged = YamlConfiguration.loadConfiguration(config.toFile());
		assertTrue(merged.getBoolean("general.debug"));
		assertTrue(merged.getBoolean("general.update-checker.enabled"));
		assertTrue(merged.contains("general.update-checker.disabled"));
		// The live plugin config must see the merged key as well as the file does.
		assertTrue(AuraAPIPlugin.getPlugin().getConfig().getBoolean("general.update-checker.enabled"));

		assertEquals(AuraEnchantments.GLOW, Enchantment.getByName(AuraEnchantments.GLOW.getName()));
		assertInstanceOf(AuraAPICommand.class, AuraAPIPlugin.getPlugin().getCommand("auraapi").getExecutor());
		// The detected server line pairs the version with its v1_16_R3 package name.
		assertTrue(StandIn.output().contains("Detected Server: Stand-in - 1.16.5 (v1_16_R3)"), StandIn.output());

		StandIn.clearOutput();
		// The bare command is expected to print its usage, which includes the texture subcommand
		// line.
		server.runLine("auraapi");
		assertTrue(StandIn.output().contains("/auraapi player texture <player>"), StandIn.output());

		StandIn.stop();
		// The quote opened after debug is never closed, so the YAML cannot be parsed; the merge
		// leaves such a target unwritten, and the file must come back byte for byte.
		String broken = "general:\n  debug: 'true\n  update-checker:\n    enabled: false\n";
		Files.writeString(config, broken);
		StandIn.start(folder);
		assertEquals(broken, Files.readString(config));
	}

	@Test
	void disableWritesTheTagsAndLogsItsBanner() throws Exception {
		Path folder = Files.createTempDirectory("standin");
		StandIn.start(folder);
		UUID uuid = UUID.randomUUID();
		// Asking for an unknown UUID is enough to make an entry, since the row for this UUID must
		// exist once the server stops.
		NBT_Holder.getTag(uuid);

		StandIn.clearOutput();
		StandIn.stop();

		// The banner is the plugin name and version followed by the colour-translated Disabled
		// text.
		assertTrue(StandIn.output().contains("AuraAPI v1.0.0" + AuraAPI.color("&c Disabled!")), StandIn.output());
		assertFalse(AuraAPIPlugin.getPlugin().isEnabled());
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("plugins/AuraAPI/database.db"));
				ResultSet row = conn.createStatement().executeQuery("SELECT tag FROM nbt_tags WHERE uuid = '" + uuid + "'")) {
			assertTrue(row.next());
			// The stored tag text must name the NBTTagCompound class.
			assertTrue(row.getString("tag").contains("com.dalmerix.auraapi.nms.NBTTagCompound"), row.getString("tag"));
		}
	}
}
