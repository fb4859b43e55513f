/*
 * Each test starts a fresh StandIn server with Steve joined and clears the output. It then reads
 * the lines StandIn prints for what Steve receives. Action bar tests drive the scheduler by hand
 * with tick and compare messages, counts or folded runs. Once a bar's time is up, further ticks
 * must add nothing, and no output line may report that a task threw.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.builders.ActionBarBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Titles and action bars a player receives, random UUIDs and the plug-in's command sender. */
class PacketsIT {
	private CraftServer server;
	private Player steve;
	private Plugin plugin;

	@BeforeEach
	void start() throws Exception {
		server = StandIn.start();
		steve = server.join("Steve", null);
		plugin = AuraAPIPlugin.getPlugin();
		// Cleared after the join so each test sees only the lines its own calls cause.
		StandIn.clearOutput();
	}

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	/** The action bars Steve received, in order. */
	private static List<String> actionBars() {
		// Keeps only Steve's action bar lines and strips their prefix; \R matches any line break.
		return Arrays.stream(StandIn.output().split("\\R")).filter(l -> l.startsWith("[Steve] action bar: "))
				.map(l -> l.substring("[Steve] action bar: ".length())).toList();
	}

	/** The lines in order with repeats folded: A A B B A gives A B A. */
	private static List<String> runs(List<String> lines) {
		List<String> runs = new ArrayList<>();
		for (String line : lines)
			if (runs.isEmpty() || !runs.get(runs.size() - 1).equals(line))
				runs.add(line);
		return runs;
	}

	@Test
	void sendTitleShowsTitleSubtitleAndTimesOrOnlyOneText() {
		AuraAPI.sendTitle(steve, "Welcome", "to the server", 10, 70, 20);
		// Title, subtitle and times come out as three lines in that order, the times as 10/70/20.
		assertEquals("[Steve] title: Welcome\n[Steve] subtitle: to the server\n[Steve] times: 10/70/20\n", StandIn.output());

		StandIn.clearOutput();
		AuraAPI.sendTitle(steve, null, "only this", 5, 40, 5);
		// A null title is left out entirely, while subtitle and times still follow.
		assertEquals("[Steve] subtitle: only this\n[Steve] times: 5/40/5\n", StandIn.output());
	}

	@Test
	void actionBarRepeatsOneMessageForItsTicksAndStops() {
		ActionBar.send(plugin, steve, "&eHello", 3);
		server.getScheduler().tick(10);
		// A duration of 3 gives four identical bars within ten ticks, and &e reaches Steve as §e.
		assertEquals(List.of("§eHello", "§eHello", "§eHello", "§eHello"), actionBars());

		StandIn.clearOutput();
		ActionBar.send(plugin, steve, "long", 1000);
		server.getScheduler().tick(5);
		ActionBar.stop(steve);
		server.getScheduler().tick(20);
		// Stopped after five ticks, the 1000-tick bar sent six, matching four for three above; the
		// next 20 ticks add none.
		assertEquals(6, actionBars().size());

		StandIn.clearOutput();
		ActionBar.send(plugin, steve, "first", 5);
		// The second send must take over, since the count stops growing after 20 ticks and no task
		// is left running.
		ActionBar.send(plugin, steve, "second", 5);
		server.getScheduler().tick(20);
		int sent = actionBars().size();
		server.getScheduler().tick(20);
		assertEquals(sent, actionBars().size());
		assertFalse(StandIn.output().contains("A task threw"), StandIn.output());
	}

	@Test
	void actionBarChangesMessagesUntilItsTimeIsUp() {
		ActionBar.send(plugin, steve, List.of("one", "two"), 40, 10);
		server.getScheduler().tick(100);
		// Forty ticks switching every 10 give one, two, one, two once runs folds the repeats.
		assertEquals(List.of("one", "two", "one", "two"), runs(actionBars()));
		int sent = actionBars().size();
		server.getScheduler().tick(100);
		assertEquals(sent, actionBars().size());

		ActionBar.send(plugin, steve, List.of("one", "two"), 40, 10);
		server.getScheduler().tick(5);
		// Replacing a cycling bar 5 ticks in must also end, with no bars after its time.
		ActionBar.send(plugin, steve, List.of("three", "four"), 40, 10);
		server.getScheduler().tick(100);
		sent = actionBars().size();
		server.getScheduler().tick(100);
		assertEquals(sent, actionBars().size());
		assertFalse(StandIn.output().contains("A task threw"), StandIn.output());
	}

	@Test
	void actionBarBuilderCyclesItsLinesUntilItsTimeIsUpAndStops() {
		ActionBarBuilder builder = new ActionBarBuilder("a", "b", "c");
		builder.send(plugin, steve, 40, 10);
		server.getScheduler().tick(100);
		// Three lines at 10 ticks each over 40 ticks give a, b, c, a.
		assertEquals(List.of("a", "b", "c", "a"), runs(actionBars()));
		int sent = actionBars().size();
		server.getScheduler().tick(100);
		assertEquals(sent, actionBars().size());

		StandIn.clearOutput();
		builder.send(plugin, steve, 1000, 10);
		server.getScheduler().tick(5);
		ActionBarBuilder.stop(steve);
		server.getScheduler().tick(50);
		// Stopped 5 ticks into a 1000-tick send, the builder sent four bars, all still on a.
		assertEquals(List.of("a", "a", "a", "a"), actionBars());

		builder.send(plugin, steve, 40, 10);
		server.getScheduler().tick(5);
		// A different builder sending to the same player must take over, and the count must stop
		// growing.
		new ActionBarBuilder("x", "y").send(plugin, steve, 40, 10);
		server.getScheduler().tick(100);
		sent = actionBars().size();
		server.getScheduler().tick(100);
		assertEquals(sent, actionBars().size());
		assertFalse(StandIn.output().contains("A task threw"), StandIn.output());
	}

	@Test
	void randomUUIDIsAFreshVersion4UUID() {
		UUID first = AuraAPI.randomUUID();
		assertEquals(4, first.version());
		assertEquals(2, first.variant());
		// Version 4 with variant 2 marks a randomly generated UUID, and two calls must differ.
		assertNotEquals(first, AuraAPI.randomUUID());
	}

	@Test
	void commandSenderOfThePluginRunsCommandsAndLogsTheAnswer() {
		// The sender may run the command, and its answer goes to the plugin's logger, so it
		// appears with the [AuraAPI] prefix and the §9 colour.
		assertTrue(Bukkit.dispatchCommand(AuraAPI.getCommandSender(plugin), "auraapi"));
		assertTrue(StandIn.output().contains("[AuraAPI] §9/auraapi player texture <player>"), StandIn.output());
	}
}
