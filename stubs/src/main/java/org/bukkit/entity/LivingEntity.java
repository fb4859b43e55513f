// Stand-in for Bukkit's LivingEntity (only what AuraAPI calls).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    double getHealth();

    /** Health 0 kills the entity: EntityDeathEvent fires and it leaves its world. */
    void setHealth(double health);

    double getMaxHealth();
}
