// Stand-in for Bukkit's Fox entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Fox extends LivingEntity {
    Type getFoxType();

    enum Type {
        RED, SNOW
    }
}
