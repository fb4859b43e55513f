// Stand-in for Bukkit's BukkitScheduler (only what BukkitRunnable calls).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task after delay ticks, then every period ticks (period below 1: once). */
    BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period, boolean async);
}
