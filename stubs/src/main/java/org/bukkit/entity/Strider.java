// Stand-in for Bukkit's Strider entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Strider extends LivingEntity {
    boolean isShivering();
}
