/*
 * Ties the shared plugin-named sender to v1_11_R1, adding nothing beyond handing the plugin to the
 * base constructor.
 */
package com.dalmerix.auraapi.nms.sender.versions;

import com.dalmerix.auraapi.nms.sender.ICommandSender;

import org.bukkit.plugin.Plugin;

/**
 * The plugin command sender for v1_11_R1.
 */
public class AuraCommandSender_v1_11_R1 extends ICommandSender.AuraCommandSender {

	public AuraCommandSender_v1_11_R1(Plugin plugin) {
		super(plugin);
	}
}
