// Stand-in for CraftBukkit's enchantment wrapper (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.enchantments;

import java.util.Locale;

import net.minecraft.server.v1_16_R3.IRegistry;

import org.bukkit.enchantments.Enchantment;

/** A Bukkit enchantment for an NMS one; its name is the NMS registry key's path, upper-cased ("GLOW"). */
public class CraftEnchantment extends Enchantment {

    private final String name;

    public CraftEnchantment(net.minecraft.server.v1_16_R3.Enchantment target) {
        this.name = IRegistry.ENCHANTMENT.getKey(target).getKey().toUpperCase(Locale.ROOT);
    }

    @Override
    public String getName() {
        return name;
    }
}
