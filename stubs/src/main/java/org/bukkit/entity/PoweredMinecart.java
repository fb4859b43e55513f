// Stand-in for Bukkit's PoweredMinecart entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface PoweredMinecart extends Minecart {
}
