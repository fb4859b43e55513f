package com.dalmerix.auraapi;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ActionBar {

	/**
	 * One counter per player, so a new send to the same player overwrites it and every running
	 * task for that player reads the shared value. A task that finds no counter left, because
	 * another task for that player ended, ends too.
	 */
	static Map<Player, Integer> timers = new ConcurrentHashMap<Player, Integer>();
	static Map<Player, Integer> changeTimers = new ConcurrentHashMap<Player, Integer>();
	
	/**
	 * Sends a normal ActionBar.
	 * @param plugin The instance of your Plugin. "this" works if your main class extends "JavaPlugin"
	 * @param p The player to whom the ActionBar will be sent.
	 * @param msg The message.
	 * @param time The time in ticks that it should be displayed.
	 */
	public static void send(Plugin plugin, Player p, String msg, int time) {
		if (time == 0) return;
		timers.put(p, time);
		
		new BukkitRunnable() {
			public void run() {
				try {
					// The third ChatMessageType constant selects the action bar position.
					Object packet = AuraAPI.getNMSClass("PacketPlayOutChat").getConstructor(AuraAPI.getNMSClass("IChatBaseComponent"), AuraAPI.getNMSClass("ChatMessageType")).newInstance(AuraAPI.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, "{\"text\":\"" + AuraAPI.color(msg).replace("\\", "\\\\").replace("\"", "\\\"") +  "\"}"), AuraAPI.getNMSClass("ChatMessageType").getEnumConstants()[2]);
					
					Object entityPlayer = p.getClass().getMethod("getHandle").invoke(p);
					Object playerConnection = entityPlayer.getClass().getField("playerConnection").get(entityPlayer);
					
					playerConnection.getClass().getMethod("sendPacket", AuraAPI.getNMSClass("Packet")).invoke(playerConnection, packet);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException | NoSuchFieldException | ClassNotFoundException e) {
					e.printStackTrace();
				}
				
				// The count is checked after sending, so a time of 3 sends on four ticks (3, 2, 1,
				// 0). A negative time never counts down to 0; it repeats until the changing send
				// or stop sets the counter to 0.
				if (timers.getOrDefault(p, 0) == 0) {
					cancel();
					timers.remove(p);
				}else {
					timers.replace(p, timers.get(p) - 1);
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}

	/**
	 * Sends a changing ActionBar.
	 * @param plugin The instance of your Plugin. "this" works if your main class extends "JavaPlugin".
	 * @param p The player to whom the ActionBar(s) will be sent.
	 * @param msgs The messages.
	 * @param time The time in ticks that it should be displayed.
	 * @param change The time in ticks that one ActionBar should be displayed before it changes. (Not recommended to be below "10")
	 */
	public static void send(Plugin plugin, Player p, List<String> msgs, int time, int change) {
		if (msgs.size() == 1) send(plugin, p, msgs.get(0), time);
		if (msgs.size() <= 1 || change == 0 || time == 0) return;
		
		// Drops by change on each switch; the watcher below stops the rotation and the last message once it reaches 0.
		changeTimers.put(p, time);
		
		BukkitTask task = new BukkitRunnable() {
			int index = 0;
			public void run() {
				if (timers.containsKey(p)) timers.replace(p, 0);
				new BukkitRunnable() {
					public void run() {
						send(plugin, p, msgs.get(index), -1);
						index++;
						if (index == msgs.size()) index = 0;
						
						// Clamp at zero so the watcher below sees the end even when time is not a multiple of change
						if (changeTimers.getOrDefault(p, 0) > 0) changeTimers.replace(p, Math.max(0, changeTimers.get(p) - change));
					}
				}.runTaskLater(plugin, 1);
			}
		}.runTaskTimer(plugin, 0, change - 1);

		new BukkitRunnable() {
			public void run() {
				if (changeTimers.getOrDefault(p, 0) == 0) {
					task.cancel();
					if (timers.containsKey(p)) timers.replace(p, 0);
					changeTimers.remove(p);
					this.cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 1);
	}
	
	/**
	 * Stops all instances of ActionBar.
	 * @param p The player to whom the instances are stopped to.
	 */
	public static void stop(Player p) {
		// Set to 0 rather than removed so the running tasks see 0 and cancel themselves; a missing
		// key would make their unboxing throw.
		if (timers.containsKey(p)) timers.replace(p, 0);
		if (changeTimers.containsKey(p)) changeTimers.replace(p, 0);
	}
}
