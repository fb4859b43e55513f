// Stand-in for Bukkit's EnderCrystal entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface EnderCrystal extends Entity {
}
