// Stand-in for Bukkit's Creeper entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
    boolean isPowered();
}
