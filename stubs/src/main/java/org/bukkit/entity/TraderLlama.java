// Stand-in for Bukkit's TraderLlama entity (AuraAPI only casts to it).
package org.bukkit.entity;

public interface TraderLlama extends Llama {
}
