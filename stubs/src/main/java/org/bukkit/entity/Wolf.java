// Stand-in for Bukkit's Wolf entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Wolf extends LivingEntity {
    boolean isAngry();
}
