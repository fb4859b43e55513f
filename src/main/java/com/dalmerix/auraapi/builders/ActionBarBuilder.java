package com.dalmerix.auraapi.builders;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * The purpose of this class is to construct a new actionbar that is to be sent to players
 * in the game. <br>
 * <br>
 * The construction of a new actionbar may be simple or complex depending on the given data.
 */
public class ActionBarBuilder {
	
	String[] lines;
	
	/**
	 * Remaining ticks per player: timers for single-line sends, changeTimers for line cycling. A
	 * player has one counter of each kind, so a new send overwrites the old one; a task that finds
	 * its counter gone, because another task for that player ended, ends too.
	 */
	static Map<Player, Integer> timers = new ConcurrentHashMap<>(), changeTimers = new ConcurrentHashMap<>();
	
	public ActionBarBuilder(String... lines) {
		this.lines = lines;
	}
	
	/** Get the lines of the {@code ActionBarBuilder}. */
	public String[] getLines() {
		return lines;
	}
	
	/** Set the lines of the {@code ActionBarBuilder}. */
	public void setLines(String... lines) {
		this.lines = lines;
	}
	
	/**
	 * Repeats the packet every tick and counts timers down to 0. For time 3 it sends at 3, 2, 1
	 * and 0, so four times. A negative time never reaches 0 by counting and runs until something
	 * else sets the counter to 0.
	 */
	void send(Plugin plugin, Player p, String msg, int time) {
		if (time == 0) return;
		timers.put(p, time);
		new BukkitRunnable() {
			public void run() {
				try{
					// Builds the chat packet by reflection from the colored message wrapped as a
					// JSON text component, using the third ChatMessageType constant.
					Object packet = AuraAPI.getNMSClass("PacketPlayOutChat").getConstructor(AuraAPI.getNMSClass("IChatBaseComponent"), AuraAPI.getNMSClass("ChatMessageType")).newInstance(AuraAPI.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, "{\"text\":\"" + AuraAPI.color(msg).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), AuraAPI.getNMSClass("ChatMessageType").getEnumConstants()[2]);
					Object entityPlayer = p.getClass().getMethod("getHandle").invoke(p);
					Object playerConnection = entityPlayer.getClass().getField("playerConnection").get(entityPlayer);
					playerConnection.getClass().getMethod("sendPacket", AuraAPI.getNMSClass("Packet")).invoke(playerConnection, packet);
				}catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException | NoSuchFieldException | ClassNotFoundException e){e.printStackTrace();}
				// The check comes after sending, so the send at 0 still happens before the task
				// cancels and removes its entry.
				if (timers.getOrDefault(p, 0) == 0) {
					cancel();
					timers.remove(p);
				}else{
					timers.replace(p,timers.get(p)-1);
				}
			}
		}.runTaskTimer(plugin, 0L, 1L);
	}
	
	/**
	 * Shows each line in turn for the given number of ticks. For time 100 and change 20 the
	 * counter goes 100, 80, 60, 40, 20, 0, so five lines are shown before cycling stops.
	 */
	public void send(Plugin plugin, Player p, int time, int change) {
		if (lines.length < 1 || change == 0 || time == 0) return;
		changeTimers.put(p, time);
		// Repeats every change-1 ticks, and each line is sent one tick after its cycle run.
		BukkitTask task = new LineCycleTask(this, p, plugin, change).runTaskTimer(plugin, 0L, change-1);
		// Checks every tick and cancels both tasks, and ends the last line's send, once the cycle counter reaches 0.
		new BukkitRunnable() {
			public void run() {
				if (changeTimers.getOrDefault(p, 0) == 0) {
					task.cancel();
					if (timers.containsKey(p)) timers.replace(p, 0);
					changeTimers.remove(p);
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0L, 1L);
	}
	
	/** Stop the sending or cycling of an {@code ActionBarBuilder} for {@code p}. */
	public static void stop(Player p) {
		// Sets the counters to 0 instead of removing them, so the running tasks see 0 on their
		// next tick and clean up themselves.
		if (timers.containsKey(p)) timers.replace(p, 0);
		if (changeTimers.containsKey(p)) changeTimers.replace(p, 0);
	}
	
}
