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
	 * True means LuckPerms is enabled and the node was handed to the user's data; false means
	 * nothing was done.
	 */
	public static boolean add(OfflinePlayer p, String perm) {
		if(Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
			LuckPermsProvider.get().getUserManager().getUser(p.getUniqueId()).data().add(PermissionNode.builder(perm).build());
			return true;
		}
		return false;
	}
	
	public static boolean remove(OfflinePlayer p, String perm) {
		if(Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
			LuckPermsProvider.get().getUserManager().getUser(p.getUniqueId()).data().remove(PermissionNode.builder(perm).build());
			return true;
		}
		return false;
	}
}
