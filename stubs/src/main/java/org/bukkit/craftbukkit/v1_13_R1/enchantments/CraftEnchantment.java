// Declaration-only stand-in for CraftBukkit's enchantment wrapper (v1_13_R1): just what AuraAPI compiles against; nothing runs it.
package org.bukkit.craftbukkit.v1_13_R1.enchantments;

import org.bukkit.enchantments.Enchantment;

public class CraftEnchantment extends Enchantment {

    public CraftEnchantment(net.minecraft.server.v1_13_R1.Enchantment target) {
    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException();
    }
}
