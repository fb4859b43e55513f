// Stand-in for Bukkit's Parrot entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Parrot extends LivingEntity {
    Variant getVariant();

    enum Variant {
        RED, BLUE, GREEN, CYAN, GRAY
    }
}
