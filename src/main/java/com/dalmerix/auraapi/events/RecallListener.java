package com.dalmerix.auraapi.events;

import com.dalmerix.auraapi.events.aliases.CommandEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * Class that will call the recall events for players and server so that those events get passed through AuraAPI
 */
@SuppressWarnings("unused")
public class RecallListener implements Listener {

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void playerCommandMonitor(PlayerCommandPreprocessEvent event) {
        // There is one handler per Bukkit priority, and each fires the AuraAPI handlers of the
        // matching priority. AuraAPI handlers therefore run in Bukkit's order, LOWEST first and
        // MONITOR last, interleaved with other plugins at each stage. A new CommandEvent is built
        // from the current message at every stage, so later stages see the edits and cancellation
        // made at earlier ones, whether by AuraAPI or another plugin.
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.MONITOR);
        // The Bukkit event takes whatever cancelled state the CommandEvent holds after its
        // handlers ran.
        event.setCancelled(commandEvent.isCancelled());
        // Player messages keep their leading slash. AuraAPI handlers see "/cmd args" here but "cmd
        // args" from the server command handlers below.
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void playerCommandHighest(PlayerCommandPreprocessEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.HIGHEST);
        event.setCancelled(commandEvent.isCancelled());
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void playerCommandHigh(PlayerCommandPreprocessEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.HIGH);
        event.setCancelled(commandEvent.isCancelled());
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void playerCommandNormal(PlayerCommandPreprocessEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.NORMAL);
        event.setCancelled(commandEvent.isCancelled());
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void playerCommandLow(PlayerCommandPreprocessEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.LOW);
        event.setCancelled(commandEvent.isCancelled());
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Called when a command is dispatched before the server determines what to do with it.
     * @param event command event being fired.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void playerCommandLowest(PlayerCommandPreprocessEvent event) {
        // Listed last but runs first, so its result is the starting point for every later stage.
        CommandEvent commandEvent = new CommandEvent(event.getPlayer(), event.getMessage());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.LOWEST);
        event.setCancelled(commandEvent.isCancelled());
        event.setMessage(commandEvent.getCommand());
    }

    /**
     * Same relay for commands not sent by players. No handler here sets ignoreCancelled, so all
     * six stages run even after a command has been cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void serverCommandMonitor(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.MONITOR);
        event.setCancelled(commandEvent.isCancelled());
        // The possibly rewritten text replaces the command Bukkit will run.
        event.setCommand(commandEvent.getCommand());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void serverCommandHighest(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.HIGHEST);
        event.setCancelled(commandEvent.isCancelled());
        event.setCommand(commandEvent.getCommand());
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void serverCommandHigh(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.HIGH);
        event.setCancelled(commandEvent.isCancelled());
        event.setCommand(commandEvent.getCommand());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void serverCommandNormal(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.NORMAL);
        event.setCancelled(commandEvent.isCancelled());
        event.setCommand(commandEvent.getCommand());
    }

    @EventHandler(priority = EventPriority.LOW)
    public void serverCommandLow(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.LOW);
        event.setCancelled(commandEvent.isCancelled());
        event.setCommand(commandEvent.getCommand());
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void serverCommandLowest(ServerCommandEvent event) {
        CommandEvent commandEvent = new CommandEvent(event.getSender(), event.getCommand());
        commandEvent.setCancelled(event.isCancelled());
        EventManager.callEvent(commandEvent, Event.Priority.LOWEST);
        event.setCancelled(commandEvent.isCancelled());
        event.setCommand(commandEvent.getCommand());
    }
}
