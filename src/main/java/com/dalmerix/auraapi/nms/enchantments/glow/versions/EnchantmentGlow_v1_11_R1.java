/*
 * Picks the first empty slot of the enchantment registry's id array, read by reflection, and
 * creates a "glow" enchantment that registers itself there. The outer instance keeps that id and
 * the server enchantment, and asBukkitCopy hands Bukkit a wrapper around it.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.Enchantment;
import net.minecraft.server.v1_11_R1.EnchantmentSlotType;
import net.minecraft.server.v1_11_R1.EnumItemSlot;
import net.minecraft.server.v1_11_R1.ItemStack;
import net.minecraft.server.v1_11_R1.MinecraftKey;
import net.minecraft.server.v1_11_R1.RegistryID;
import net.minecraft.server.v1_11_R1.RegistryMaterials;

import org.bukkit.craftbukkit.v1_11_R1.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_11_R1 implements IGlow {

    private final int id;
    private final Enchantment enchantment;

    public EnchantmentGlow_v1_11_R1() {
        Object[] enchantments = null;

        try {
            // Field "a" on Enchantment.enchantments yields a RegistryID, whose field "d" is read
            // as the backing array; exceptions are printed, not rethrown.
            Field registryField = RegistryMaterials.class.getDeclaredField("a");
            registryField.setAccessible(true);
            RegistryID<Enchantment> registry = (RegistryID<Enchantment>) registryField.get(Enchantment.enchantments);

            Field arrayField = registry.getClass().getDeclaredField("d");
            arrayField.setAccessible(true);
            enchantments = (Object[]) arrayField.get(registry);
        } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }

        int id = -1;

        // first free slot in the registry array, or the index just past its end
        if (enchantments != null) {
            // Scans up to the length inclusive: with 4 filled slots index 4 throws and id becomes
            // 4, while a null at index 1 gives 1.
            for (int i = 0; i <= enchantments.length; i++) {
                try {
                    if (enchantments[i] == null) {
                        id = i;
                        break;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    id = i;
                    break;
                }
            }
        }

        this.id = id;
        // The id is final before this call because the inner constructor registers at it
        // immediately.
        this.enchantment = new EnchantmentGlow(this.id);
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public org.bukkit.enchantments.Enchantment asBukkitCopy() {
        // A new wrapper per call, all around the same registered server enchantment.
        return new CraftEnchantment(this.enchantment);
    }

    public class EnchantmentGlow extends Enchantment {

        protected EnchantmentGlow(int rawId) {
            super(Rarity.COMMON, EnchantmentSlotType.ALL, EnumItemSlot.values());
            enchantments.a(rawId, new MinecraftKey("glow"), this);
        }

        @Override
        public boolean canEnchant(ItemStack itemstack) {
            // Returns false for every item stack, so this check never accepts the enchantment.
            return false;
        }
    }
}
