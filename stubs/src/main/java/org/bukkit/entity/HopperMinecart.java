// Stand-in for Bukkit's HopperMinecart entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface HopperMinecart extends Minecart {
}
