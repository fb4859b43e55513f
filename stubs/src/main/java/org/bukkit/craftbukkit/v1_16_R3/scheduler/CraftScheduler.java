// Stand-in for CraftBukkit's scheduler: tasks run on ticks; asynchronous ones on a worker thread.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Ticks advance only when tick() is called, not on a server clock as in CraftBukkit.
 */
public class CraftScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> running = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Scheduler async");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    @Override
    public synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period, boolean async) {
        Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), period, async);
        tasks.add(task);
        return task;
    }

    /** Advances one tick: runs every task that is due, in the order they were scheduled. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            tasks.removeIf(task -> task.cancelled);
            for (Task task : tasks)
                if (task.nextRun <= currentTick)
                    due.add(task);
        }
        for (Task task : due) {
            if (task.cancelled)
                continue;
            task.nextRun = task.period > 0 ? currentTick + task.period : Long.MAX_VALUE;
            if (task.period <= 0)
                task.cancelled = true;
            if (task.async) {
                synchronized (this) {
                    running.add(async.submit(task.runnable));
                }
            } else {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    task.owner.getLogger().severe("A task threw " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            tick();
    }

    /** Waits until the asynchronous runs started so far have finished. */
    public void awaitAsync() throws Exception {
        List<Future<?>> started;
        synchronized (this) {
            started = new ArrayList<>(running);
            running.clear();
        }
        for (Future<?> future : started)
            future.get(30, TimeUnit.SECONDS);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : tasks)
            if (task.owner == plugin)
                task.cancelled = true;
    }

    public void shutdown() {
        async.shutdownNow();
    }

    private static final class Task implements BukkitTask {
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private final boolean async;
        private volatile long nextRun;
        private volatile boolean cancelled;

        private Task(Plugin owner, Runnable runnable, long nextRun, long period, boolean async) {
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
            this.async = async;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
