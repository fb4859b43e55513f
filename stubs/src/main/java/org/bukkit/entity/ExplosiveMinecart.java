// Stand-in for Bukkit's ExplosiveMinecart entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface ExplosiveMinecart extends Minecart {
}
