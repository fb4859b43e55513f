package com.dalmerix.auraapi.nms.sender;

import javax.annotation.Nonnull;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Gives a command sender that stands for a plugin. Each supported server version has its own
 * class in the versions package, picked by AuraAPI.getCommandSender.
 */
public interface ICommandSender {

	/**
	 * Gets the sender.
	 */
	@Nonnull
	AuraCommandSender getSender();

	/**
	 * A sender named after the plugin. What is sent to it goes to the plugin's logger, and it may
	 * run any command the console may.
	 */
	abstract class AuraCommandSender implements CommandSender, ICommandSender {

		private final Plugin plugin;

		protected AuraCommandSender(@Nonnull Plugin plugin) {
			this.plugin = plugin;
		}

		@Override
		public AuraCommandSender getSender() {
			return this;
		}

		@Override
		public void sendMessage(String message) {
			plugin.getLogger().info(message);
		}

		@Override
		public String getName() {
			return plugin.getName();
		}

		@Override
		public Server getServer() {
			return plugin.getServer();
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	}
}
