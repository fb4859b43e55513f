// Stand-in for Bukkit's MushroomCow entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface MushroomCow extends LivingEntity {
    Variant getVariant();

    enum Variant {
        RED, BROWN
    }
}
