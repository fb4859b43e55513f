// Stand-in for Bukkit's Llama entity (only what AuraAPI calls).
package org.bukkit.entity;

public interface Llama extends LivingEntity {
    Color getColor();

    enum Color {
        CREAMY, WHITE, BROWN, GRAY
    }
}
