// Stand-in for Bukkit's Ocelot entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Ocelot extends LivingEntity {
    Type getCatType();

    enum Type {
        WILD_OCELOT, BLACK_CAT, RED_CAT, SIAMESE_CAT
    }
}
