package com.dalmerix.auraapi;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.types.PermissionNode;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.permissions.Permission;

/**
 * Permissions abstraction
 *
 */
public class Permissions {

    /**
     * Adds the give permission to the player
     * @param player the player to add to.
     * @param perm the permission to set.
     * @return if the transaction was successful
     */
    public static boolean add(final OfflinePlayer player, final String perm) {
        // True is returned whenever LuckPerms is enabled, whether or not the player already had
        // the node. False only means LuckPerms was not enabled.
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
            // LuckPerms loads the user, also when the player is offline, and saves the change. The
            // node is built from the bare name, with no context or expiry.
            LuckPermsProvider.get().getUserManager().modifyUser(player.getUniqueId(), user -> user.data().add(PermissionNode.builder(perm).build()));
            return true;
        }

        return false;
    }

    /**
     * Adds the give permission to the player
     * @param player the player to add to.
     * @param perm the permission to set.
     * @return if the transaction was successful
     */
    public static boolean add(final OfflinePlayer player, final Permission perm) {
        // Only the permission's name is passed on. Its default value and children play no part.
        return add(player, perm.getName());
    }

    /**
     * Removes a permission from a player
     * @param player the player to remove to.
     * @param perm the permission to remove.
     * @return if the transaction was successful
     */
    public static boolean remove(final OfflinePlayer player, final String perm) {
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
            // Builds the same bare node that add stores, so add and remove undo each other.
            LuckPermsProvider.get().getUserManager().modifyUser(player.getUniqueId(), user -> user.data().remove(PermissionNode.builder(perm).build()));
            return true;
        }

        return false;
    }

    /**
     * Removes a permission from a player
     * @param player the player to remove to.
     * @param perm the permission to remove.
     * @return if the transaction was successful
     */
    public static boolean remove(final OfflinePlayer player, final Permission perm) {
        return remove(player, perm.getName());
    }

}
