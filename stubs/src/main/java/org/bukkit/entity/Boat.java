// Stand-in for Bukkit's Boat entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface Boat extends Entity {
}
