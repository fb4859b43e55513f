/*
 * Runs the auraapi command as players through the server's console lines. There, join takes a name
 * and an optional texture, op grants operator status, and as runs the rest of the line as the
 * named player. Replies to a player show up in the output prefixed by the name in brackets, so
 * each test clears the output just before the lines it checks.
 */
package com.dalmerix.auraapi.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.StandIn;

import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AuraAPICommandIT {

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	@Test
	void anOperatorGetsAPlayersTextureAndTheHelp() throws Exception {
		CraftServer server = StandIn.start();
		server.runLine("join Steve steve-texture-value");
		server.runLine("join Alex");
		server.runLine("op Alex");

		StandIn.clearOutput();
		server.runLine("as Alex auraapi player texture Steve");
		// The label matches regardless of case, and an unknown sub-command gets the help, which
		// repeats the label as typed: /AuraAPI here, /auraapi when typed in lower case.
		server.runLine("as Alex AuraAPI other");

		assertTrue(StandIn.output().contains("[Alex] steve-texture-value\n"), StandIn.output());
		assertTrue(StandIn.output().contains("[Alex] " + AuraAPI.color("&9/AuraAPI player texture <player>")), StandIn.output());
	}

	@Test
	void aPlayerWithoutATextureOrNotOnlineHasNone() throws Exception {
		CraftServer server = StandIn.start();
		server.runLine("join Steve steve-texture-value");
		server.runLine("join Sam");
		server.runLine("join Alex");
		server.runLine("op Alex");
		// Steve keeps his texture but is marked offline, so he gets the same reply as Sam, who has
		// none.
		server.getOfflinePlayer("Steve").setOnline(false);

		StandIn.clearOutput();
		server.runLine("as Alex auraapi player texture Sam");
		server.runLine("as Alex auraapi player texture Steve");

		assertEquals(("[Alex] " + AuraAPI.color("&cThis player has no texture!") + "\n").repeat(2), StandIn.output());
	}

	@Test
	void aPlayerWithoutThePermissionIsRefused() throws Exception {
		CraftServer server = StandIn.start();
		server.runLine("join Steve");

		StandIn.clearOutput();
		server.runLine("as Steve auraapi player texture Steve");

		assertEquals("[Steve] " + AuraAPI.color("&cYou do not have the permission to execute this command!") + "\n", StandIn.output());
	}

	@Test
	void tabCompletionFollowsTheWordsAndPermissions() throws Exception {
		CraftServer server = StandIn.start();
		server.runLine("join Steve");
		server.runLine("join Sam");
		server.runLine("join Alex");
		server.runLine("op Steve");
		AuraAPICommand command = new AuraAPICommand();
		org.bukkit.command.Command auraapi = server.getCommandMap().getCommand("auraapi");

		assertEquals(List.of("player"), auraapi.tabComplete(server.getPlayer("Steve"), "auraapi", new String[] {"P"}));
		assertEquals(List.of("texture"), auraapi.tabComplete(server.getPlayer("Steve"), "auraapi", new String[] {"player", ""}));
		// Player names match by prefix regardless of case, so s lists Sam and Steve but not Alex.
		assertEquals(List.of("Sam", "Steve"), auraapi.tabComplete(server.getPlayer("Steve"), "auraapi", new String[] {"player", "texture", "s"}));
		assertEquals(List.of(), auraapi.tabComplete(server.getPlayer("Steve"), "auraapi", new String[] {"texture", ""}));
		// A sender without the permission gets null from onTabComplete, not an empty list.
		assertEquals(null, command.onTabComplete(server.getPlayer("Sam"), auraapi, "auraapi", new String[] {""}));
	}
}
