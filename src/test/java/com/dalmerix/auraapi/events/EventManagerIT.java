/*
 * Registers a listener with two CommandEvent handlers through EventManager and runs commands on
 * the server to check handler order, rewriting, cancelling and unregistering. The listener's seen
 * list records each handler call, while its rewrite and cancel fields steer the LOWEST handler
 * before the HIGH one runs. Each test starts its own server, and stop unregisters the plugin's
 * listeners after every test so registrations don't carry into the next one.
 */
package com.dalmerix.auraapi.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.AuraAPIPlugin;
import com.dalmerix.auraapi.StandIn;
import com.dalmerix.auraapi.events.aliases.CommandEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EventManagerIT {
	private static final String HELP = "/auraapi player texture <player>";

	/**
	 * The fields are set by each test after registering and read by first on every call.
	 */
	public static class CommandListener implements Listener {
		final List<String> seen = new ArrayList<>();
		String rewrite;
		boolean cancel;

		/**
		 * LOWEST runs before HIGH, so a rewrite made here is what later records.
		 */
		@Event(priority = Event.Priority.LOWEST)
		public void first(CommandEvent event) {
			seen.add(event.getSender().getName() + " " + event.getCommand());
			if (rewrite != null)
				event.setCommand(rewrite);
			event.setCancelled(cancel);
		}

		/**
		 * With ignoreCancelled set, this handler is expected to be skipped once first cancels the
		 * event.
		 */
		@Event(priority = Event.Priority.HIGH, ignoreCancelled = true)
		public void later(CommandEvent event) {
			seen.add("later " + event.getCommand());
		}

		/**
		 * Takes a String rather than an event, so registering the listener is expected to log a
		 * refusal for it instead of failing.
		 */
		@Event
		public void notAnEvent(String text) {
		}
	}

	@AfterEach
	void stop() {
		EventManager.unregisterEvents(AuraAPIPlugin.getPlugin());
		StandIn.stop();
	}

	private CommandListener register() {
		CommandListener listener = new CommandListener();
		EventManager.registerEvents(AuraAPIPlugin.getPlugin(), listener);
		return listener;
	}

	@Test
	void aPlayerCommandIsSeenAndRewritten() throws Exception {
		CraftServer server = StandIn.start();
		server.join("Steve", null).setOp(true);
		CommandListener listener = register();
		listener.rewrite = "/auraapi help";

		StandIn.clearOutput();
		// A player command reaches the handler with its slash ("/aura"), unlike the console
		// command "auraapi" in the next test; the rewrite then runs "/auraapi help", whose usage
		// text is HELP.
		server.runLine("as Steve aura");

		assertEquals(List.of("Steve /aura", "later /auraapi help"), listener.seen);
		assertTrue(StandIn.output().contains(HELP), StandIn.output());
	}

	@Test
	void aConsoleCommandIsSeenAndRefusedMethodsAreLogged() throws Exception {
		CraftServer server = StandIn.start();
		// Cleared before register, because the refusal for notAnEvent is logged while registering.
		StandIn.clearOutput();
		CommandListener listener = register();
		assertTrue(StandIn.output().contains("Method parameter java.lang.String is not an event, so this method will not be registered."), StandIn.output());

		server.runLine("auraapi");

		assertEquals(List.of("CONSOLE auraapi", "later auraapi"), listener.seen);
		assertTrue(StandIn.output().contains(HELP), StandIn.output());

		// After unregistering, a second command must add nothing, so seen stays at its two
		// entries.
		EventManager.unregisterEvents(AuraAPIPlugin.getPlugin());
		server.runLine("auraapi");
		assertEquals(2, listener.seen.size());
	}

	@Test
	void aCancelledCommandDoesNotRunAndSkipsIgnoreCancelledListeners() throws Exception {
		CraftServer server = StandIn.start();
		CommandListener listener = register();
		listener.cancel = true;

		StandIn.clearOutput();
		server.runLine("auraapi");

		// Only first recorded: later was skipped, and the missing HELP shows the command itself
		// did not run.
		assertEquals(List.of("CONSOLE auraapi"), listener.seen);
		assertFalse(StandIn.output().contains(HELP), StandIn.output());
	}
}
