/*
 * Gives a glow enchantment's numeric id and a Bukkit Enchantment wrapping it.
 */
package com.dalmerix.auraapi.nms.enchantments.glow;

import org.bukkit.enchantments.Enchantment;

public interface IGlow {

    int getId();

    Enchantment asBukkitCopy();
}
