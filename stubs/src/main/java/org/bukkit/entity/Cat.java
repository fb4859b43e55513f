// Stand-in for Bukkit's Cat entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Cat extends LivingEntity {
    Type getCatType();

    enum Type {
        TABBY, BLACK, RED, SIAMESE, BRITISH_SHORTHAIR, CALICO, PERSIAN, RAGDOLL, WHITE, JELLIE, ALL_BLACK
    }
}
