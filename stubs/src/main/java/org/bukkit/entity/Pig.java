// Stand-in for Bukkit's Pig entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface Pig extends LivingEntity {
}
