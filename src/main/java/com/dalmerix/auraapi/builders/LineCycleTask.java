/*
 * Drives line cycling for one player; ActionBarBuilder runs it every change-1 ticks, and each run
 * hands off to a LineSendTask, which reads and advances index.
 */
package com.dalmerix.auraapi.builders;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/** Ends the currently shown line and schedules the next one of the builder. */
class LineCycleTask extends BukkitRunnable {
	
	int index = 0;
	final ActionBarBuilder builder;
	private final Player player;
	private final Plugin plugin;
	private final int change;
	
	LineCycleTask(ActionBarBuilder builder, Player player, Plugin plugin, int change) {
		this.builder = builder;
		this.player = player;
		this.plugin = plugin;
		this.change = change;
	}
	
	public void run() {
		// Zeroing this counter makes the previous line's send task cancel itself on its next tick.
		if (ActionBarBuilder.timers.containsKey(player))
			ActionBarBuilder.timers.replace(player, 0);
		new LineSendTask(this, plugin, player, change).runTaskLater(plugin, 1L);
	}
	
}
