/*
 * Shows one line of the cycle and advances the index shared with LineCycleTask.
 */
package com.dalmerix.auraapi.builders;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/** Sends the current line, advances to the next one and counts down the remaining cycle time. */
class LineSendTask extends BukkitRunnable {
	
	final LineCycleTask cycle;

	private final Plugin plugin;
	private final Player player;
	private final int change;
	
	LineSendTask(LineCycleTask cycle, Plugin plugin, Player player, int change) {
		this.cycle = cycle;
		this.plugin = plugin;
		this.player = player;
		this.change = change;
	}

	public void run() {
		// A time of -1 is decremented away from 0, so this send repeats every tick until its
		// counter is set to 0, as LineCycleTask does.
		cycle.builder.send(plugin, player, cycle.builder.lines[cycle.index], -1);
		cycle.index++;
		if (cycle.index == cycle.builder.lines.length)
			cycle.index = 0;
		// With time 100 and change 40 the counter goes 100, 60, 20, 0, and ActionBarBuilder's
		// watcher then ends the cycle.
		if (ActionBarBuilder.changeTimers.getOrDefault(player, 0) > 0)
			ActionBarBuilder.changeTimers.replace(player, Math.max(0, ActionBarBuilder.changeTimers.get(player)-change));
	}

}
