// Stand-in for Bukkit's Minecart entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface Minecart extends Entity {
}
