// Stand-in for Bukkit's CommandSender (only what AuraAPI and the stand-in server call).
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    Server getServer();

    boolean isOp();

    boolean hasPermission(String name);

    default boolean hasPermission(Permission perm) {
        return hasPermission(perm.getName());
    }
}
