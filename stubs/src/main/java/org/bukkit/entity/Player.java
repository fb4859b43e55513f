// Stand-in for Bukkit's Player (only what AuraAPI and the stand-in server call).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender, OfflinePlayer {
}
