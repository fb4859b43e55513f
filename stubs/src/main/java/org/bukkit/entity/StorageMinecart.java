// Stand-in for Bukkit's StorageMinecart entity (a kind AuraAPI creates; no members of its own).
package org.bukkit.entity;

public interface StorageMinecart extends Minecart {
}
