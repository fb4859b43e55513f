// Stand-in for Bukkit's BukkitRunnable: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return schedule(plugin, delay, -1, false);
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return schedule(plugin, delay, period, false);
    }

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return schedule(plugin, delay, period, true);
    }

    public synchronized void cancel() {
        if (task == null)
            throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }

    private BukkitTask schedule(Plugin plugin, long delay, long period, boolean async) {
        if (task != null)
            throw new IllegalStateException("Already scheduled");
        return task = Bukkit.getScheduler().schedule(plugin, this, delay, period, async);
    }
}
