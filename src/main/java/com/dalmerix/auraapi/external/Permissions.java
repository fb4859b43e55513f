package com.dalmerix.auraapi.external;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.types.PermissionNode;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Edits permission nodes only through LuckPerms.
 */
public class Permissions {
	/**
	 * True means LuckPerms is enabled and the node was handed to the user's data, which LuckPerms
	 * loads, also for an offline player, and saves; false means nothing was done.
	 */
	public static boolean add(OfflinePlayer p, String perm) {
		if(Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
			LuckPermsProvider.get().getUserManager().modifyUser(p.getUniqueId(), user -> user.data().add(PermissionNode.builder(perm).build()));
			return true;
		}
		return false;
	}
	
	public static boolean remove(OfflinePlayer p, String perm) {
		if(Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
			LuckPermsProvider.get().getUserManager().modifyUser(p.getUniqueId(), user -> user.data().remove(PermissionNode.builder(perm).build()));
			return true;
		}
		return false;
	}
}
