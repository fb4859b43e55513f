// Stand-in for Bukkit's dropped Item entity (only what AuraAPI calls).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
