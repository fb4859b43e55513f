// Stand-in for Bukkit's Sheep entity (only what AuraAPI calls).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends LivingEntity {
    DyeColor getColor();
}
