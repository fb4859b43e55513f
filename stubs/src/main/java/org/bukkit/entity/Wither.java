// Stand-in for Bukkit's Wither entity (AuraAPI only casts to it).
package org.bukkit.entity;

public interface Wither extends LivingEntity {
}
