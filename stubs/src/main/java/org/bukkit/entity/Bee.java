// Stand-in for Bukkit's Bee entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Bee extends LivingEntity {
    boolean hasNectar();

    int getAnger();
}
