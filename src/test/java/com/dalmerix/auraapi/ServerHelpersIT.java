/*
 * Exercises AuraAPI's static helpers on a running server, and its string and UUID helpers, which
 * need none. The file-based tests rewrite server.properties and spigot.yml while the server runs
 * and get new answers, so these values are read per call. The teardown deletes both files so one
 * test's settings don't reach the next.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.MathHelper;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.enchantments.CraftEnchantment;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** AuraAPI's helpers for other plug-ins: permissions, commands, enchantments, server facts and text. */
class ServerHelpersIT {
	/** AuraAPI reads these from the working folder (target/it-work). */
	private static final Path PROPERTIES = Path.of("server.properties");
	private static final Path SPIGOT = Path.of("spigot.yml");

	@AfterEach
	void stop() throws Exception {
		StandIn.stop();
		Files.deleteIfExists(PROPERTIES);
		Files.deleteIfExists(SPIGOT);
	}

	@Test
	void permissionRegisteredOnceAndUnregistered() throws Exception {
		StandIn.start();
		Permission permission = new Permission("sample.use");

		assertTrue(AuraAPI.registerPermission(permission));
		assertSame(permission, Bukkit.getPluginManager().getPermission("sample.use"));
		// A second Permission with the same name is refused and the first stays registered.
		assertFalse(AuraAPI.registerPermission(new Permission("sample.use")));
		assertTrue(AuraAPI.unregisterPermission(permission));
		assertNull(Bukkit.getPluginManager().getPermission("sample.use"));
	}

	@Test
	void commandAnswersAsNameAndPrefixUntilUnregistered() throws Exception {
		CraftServer server = StandIn.start();
		PluginCommand command = AuraAPI.getCommand(AuraAPIPlugin.getPlugin(), "greet");
		command.setExecutor((sender, cmd, label, args) -> {
			sender.sendMessage("Hello from " + label);
			return true;
		});

		assertSame(AuraAPIPlugin.getPlugin(), command.getPlugin());
		// Registered under the prefix sample, the command answers both as greet and as
		// sample:greet, and its executor receives the label as typed; after unregistering, both
		// are unknown.
		assertTrue(AuraAPI.registerCommand("sample", command));
		server.runLine("greet");
		server.runLine("sample:greet");
		assertTrue(StandIn.output().contains("Hello from greet"), StandIn.output());
		assertTrue(StandIn.output().contains("Hello from sample:greet"), StandIn.output());

		assertTrue(AuraAPI.unregisterCommand(command));
		StandIn.clearOutput();
		server.runLine("greet");
		server.runLine("sample:greet");
		assertFalse(StandIn.output().contains("Hello from"), StandIn.output());
		assertTrue(StandIn.output().contains("Unknown command"), StandIn.output());
	}

	@Test
	void enchantmentRegisteredWhileRegistrationIsClosed() throws Exception {
		StandIn.start();
		// registerEnchantment works with registrations closed and leaves them open afterwards;
		// registering the same enchantment twice does not throw.
		Enchantment.stopAcceptingRegistrations();
		Enchantment sparkle = new Enchantment() {
			@Override
			public String getName() {
				return "SAMPLE_SPARKLE";
			}
		};

		AuraAPI.registerEnchantment(sparkle);
		AuraAPI.registerEnchantment(sparkle);

		assertTrue(Enchantment.isAcceptingRegistrations());
		assertSame(sparkle, Enchantment.getByName("SAMPLE_SPARKLE"));
	}

	@Test
	void serverNameFromServerProperties() throws Exception {
		StandIn.start();
		// With no server.properties the name is Unknown and no file is created.
		assertEquals("Unknown", AuraAPI.getServerName());
		assertFalse(Files.exists(PROPERTIES));

		Files.writeString(PROPERTIES, "motd=Hi\n");
		// A file lacking server-name gets server-name=Unknown added, keeping its other entries
		// such as motd.
		assertEquals("Unknown", AuraAPI.getServerName());
		String written = Files.readString(PROPERTIES);
		assertTrue(written.contains("server-name=Unknown") && written.contains("motd=Hi"), written);

		Files.writeString(PROPERTIES, "server-name=Lobby\n");
		assertEquals("Lobby", AuraAPI.getServerName());
	}

	@Test
	void onlineModeFromServerPropertiesOrBungee() throws Exception {
		Files.writeString(PROPERTIES, "online-mode=false\n");
		StandIn.start();
		assertFalse(AuraAPI.isBungee());
		assertFalse(AuraAPI.isOnlineMode());

		Files.writeString(SPIGOT, "settings:\n  bungeecord: true\n");
		// With bungeecord true in spigot.yml, online mode reads true despite online-mode=false.
		assertTrue(AuraAPI.isBungee());
		assertTrue(AuraAPI.isOnlineMode());

		StandIn.stop();
		Files.delete(PROPERTIES);
		Files.writeString(SPIGOT, "settings:\n  bungeecord: false\n");
		StandIn.start();
		assertFalse(AuraAPI.isBungee());
		// With no server.properties, online mode defaults to true.
		assertTrue(AuraAPI.isOnlineMode());
	}

	@Test
	void versionAndClassesOfTheRunningServer() throws Exception {
		StandIn.start();
		assertFalse(AuraAPI.isLegacy());
		// v1_16_R3 splits into v1_16 and R3; class lookups resolve a name, or a dotted path such
		// as enchantments.CraftEnchantment, under that version's packages.
		assertEquals("v1_16", AuraAPI.getServerVersion());
		assertEquals("R3", AuraAPI.getServerVersionR());
		assertEquals("v1_16_R3", AuraAPI.getServerVersionWithR());
		assertEquals(MathHelper.class, AuraAPI.getNMSClass("MathHelper"));
		assertEquals(CraftServer.class, AuraAPI.getCBClass("CraftServer"));
		assertEquals(CraftEnchantment.class, AuraAPI.getCBClass("enchantments.CraftEnchantment"));
		assertThrows(ClassNotFoundException.class, () -> AuraAPI.getNMSClass("NoSuchClass"));
	}

	@Test
	void debugLoggedOnlyWhileGeneralDebugIsTrue() throws Exception {
		StandIn.start();
		Plugin plugin = AuraAPIPlugin.getPlugin();

		// The flag is read at each call: only the line logged while general.debug is true appears,
		// as a warning tagged with the plug-in's name.
		plugin.getConfig().set("general.debug", true);
		AuraAPI.debug(plugin, "first debug line");
		plugin.getConfig().set("general.debug", false);
		AuraAPI.debug(plugin, "second debug line");

		assertTrue(StandIn.output().contains("[WARNING] [AuraAPI] first debug line"), StandIn.output());
		assertFalse(StandIn.output().contains("second debug line"), StandIn.output());
	}

	@Test
	void colorTranslatesAmpersandCodes() {
		// Codes match case-insensitively and come out lower case, so &L gives the section sign and
		// l; an ampersand followed by a space is left alone.
		assertEquals("\u00a7aGreen \u00a7lbold & plain", AuraAPI.color("&aGreen &Lbold & plain"));
		List<String> lines = Arrays.asList("&eHi %p", "%p left");
		assertEquals(Arrays.asList("\u00a7eHi %p", "%p left"), AuraAPI.colorList(lines));
		// The three-argument form replaces %p with &cSam before coloring, so the inserted code
		// translates too; the input list stays as it was.
		assertEquals(Arrays.asList("\u00a7eHi \u00a7cSam", "\u00a7cSam left"), AuraAPI.colorList(lines, "%p", "&cSam"));
		assertEquals("&eHi %p", lines.get(0));
	}

	@Test
	void bracketsAtEveryOpeningBrace() {
		// Each opening brace counts, even adjacent ones: in "Hello, {1} and {2}" they sit at
		// indices 7 and 15.
		assertEquals(Arrays.asList(7, 15), AuraAPI.getBrackets("Hello, {1} and {2}"));
		assertEquals(Arrays.asList(0, 1), AuraAPI.getBrackets("{{"));
		assertEquals(List.of(), AuraAPI.getBrackets(""));
	}

	@Test
	@SuppressWarnings("deprecation")
	void equalsOneAndEqualsAllWithAndWithoutCase() {
		// Without the boolean, case is ignored; with false it must match. With no candidates,
		// equalsOne is false and equalsAll true.
		assertTrue(AuraAPI.equalsOne("Lobby", "hub", "LOBBY"));
		assertTrue(AuraAPI.equalsOne("Lobby", false, "lobby", "Lobby"));
		assertFalse(AuraAPI.equalsOne("Lobby", false, "lobby", "LOBBY"));
		assertFalse(AuraAPI.equalsOne("Lobby", true));

		assertTrue(AuraAPI.equalsAll("Lobby", "lobby", "LOBBY"));
		assertFalse(AuraAPI.equalsAll("Lobby", "lobby", "hub"));
		assertFalse(AuraAPI.equalsAll("Lobby", false, "Lobby", "lobby"));
		assertTrue(AuraAPI.equalsAll("Lobby", false, "Lobby"));
		assertTrue(AuraAPI.equalsAll("Lobby", false));
	}

	@Test
	void uuidToFourIntsAndBackWithNegativeHalves() {
		UUID uuid = new UUID(0x00000001FFFFFFFFL, 0x80000000FFFFFFFEL);
		int[] ints = AuraAPI.convertUUID(uuid);

		// Each 64-bit half splits high then low: 0x00000001FFFFFFFF gives 1 and -1,
		// 0x80000000FFFFFFFE gives Integer.MIN_VALUE and -2, and the ints convert back to the same
		// UUID.
		assertArrayEquals(new int[]{1, -1, Integer.MIN_VALUE, -2}, ints);
		assertEquals(uuid, AuraAPI.convertUUID(ints));
	}
}
