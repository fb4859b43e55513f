// Stand-in for Bukkit's Horse entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Horse extends LivingEntity {
    Color getColor();

    enum Color {
        WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
    }
}
