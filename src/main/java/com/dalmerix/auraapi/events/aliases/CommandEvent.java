package com.dalmerix.auraapi.events.aliases;

import com.dalmerix.auraapi.events.AuraEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;

/**
 * A player or console command on its way to the server. Listeners may rewrite or cancel it.
 */
public class CommandEvent extends AuraEvent implements Cancellable {

	private final CommandSender sender;
	private String command;
	private boolean cancelled;

	public CommandEvent(CommandSender sender, String command) {
		this.sender = sender;
		this.command = command;
	}

	public CommandSender getSender() {
		return sender;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
