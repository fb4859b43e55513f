// Stand-in for Bukkit's Panda entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Panda extends LivingEntity {
    Gene getMainGene();

    enum Gene {
        NORMAL, LAZY, WORRIED, PLAYFUL, BROWN, WEAK, AGGRESSIVE
    }
}
