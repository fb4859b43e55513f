/*
 * Checks that AuraAPI's two Permissions helpers, this package's and external's, grant and take
 * back a player's permission and can undo each other's changes. With the permission plug-in named
 * in the start call, a change shows at once in hasPermission and in whether the auraapi command
 * answers with its help or its refusal. The change also outlives a restart over the same folder.
 * Without that plug-in, every add and remove returns false and grants nothing.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PermissionsIT {
	private static final String HELP = "/auraapi player texture <player>";
	private static final String DENIED = "You do not have the permission to execute this command!";

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	@Test
	void addAndRemoveWithLuckPerms() throws Exception {
		// Kept so the second start can reuse the same data.
		Path folder = Files.createTempDirectory("standin");
		CraftServer server = StandIn.start(folder, "LuckPerms");
		CraftPlayer player = server.join("Alex", null);

		assertTrue(Permissions.add(player, "auraapi"));
		// Cleared so the check sees only this command's reply.
		StandIn.clearOutput();
		server.runLine("as Alex auraapi");
		assertTrue(StandIn.output().contains(HELP), StandIn.output());

		assertTrue(com.dalmerix.auraapi.external.Permissions.remove(player, "auraapi"));
		StandIn.clearOutput();
		server.runLine("as Alex auraapi");
		assertTrue(StandIn.output().contains("[Alex] " + AuraAPI.color("&c" + DENIED)), StandIn.output());

		assertTrue(com.dalmerix.auraapi.external.Permissions.add(player, "auraapi"));
		assertTrue(player.hasPermission("auraapi"));
		assertTrue(Permissions.remove(player, "auraapi"));
		assertFalse(player.hasPermission("auraapi"));

		// Saved across a restart, and given to a player who is not online.
		assertTrue(Permissions.add(player, "auraapi.player.texture"));
		// start stops the running server first, then loads the saved data from the folder.
		server = StandIn.start(folder, "LuckPerms");
		assertTrue(com.dalmerix.auraapi.external.Permissions.add(player, "auraapi.player"));
		CraftPlayer again = server.join("Alex", null);
		assertTrue(again.hasPermission("auraapi.player.texture"));
		assertTrue(again.hasPermission("auraapi.player"));
	}

	@Test
	void addAndRemoveWithoutLuckPerms() throws Exception {
		CraftServer server = StandIn.start();
		CraftPlayer player = server.join("Sam", null);

		assertFalse(Permissions.add(player, "auraapi"));
		assertFalse(com.dalmerix.auraapi.external.Permissions.add(player, "auraapi"));
		assertFalse(player.hasPermission("auraapi"));
		assertFalse(Permissions.remove(player, "auraapi"));
		assertFalse(com.dalmerix.auraapi.external.Permissions.remove(player, "auraapi"));
	}
}
