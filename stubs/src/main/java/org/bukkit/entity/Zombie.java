// Stand-in for Bukkit's Zombie entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
}
