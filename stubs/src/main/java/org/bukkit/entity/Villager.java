// Stand-in for Bukkit's Villager entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Villager extends LivingEntity {
    Profession getProfession();

    enum Profession {
        NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON,
        NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH
    }
}
