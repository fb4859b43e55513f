/*
 * Supplies a glow enchantment for the v1_17_R1 server build. The constructor reads an enchantment
 * list by reflection, picks a free index as the id, and then builds the inner enchantment, which
 * passes itself to IRegistry.a as "auraapi:glow". Callers read the id and key, or wrap the
 * enchantment for Bukkit.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;
import com.dalmerix.auraapi.objects.Key;

import java.lang.reflect.Field;

import net.minecraft.core.IRegistry;
import net.minecraft.core.RegistryMaterials;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentSlotType;

import org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects.ObjectList;
import org.bukkit.craftbukkit.v1_17_R1.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_17_R1 implements IGlow {
  private final int id;
  private final Enchantment enchant;

  public EnchantmentGlow_v1_17_R1() {

    Enchantment[] enchants = null;

    try {
      Field f = RegistryMaterials.class.getDeclaredField("bv");
      f.setAccessible(true);

      // If this reflective read fails, the stack trace is printed and enchants stays null, which
      // leaves id at -1.
      enchants = ((ObjectList<Enchantment>) f.get(IRegistry.X)).toArray(new Enchantment[0]);
    } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
      e.printStackTrace();
    }

    int id = -1;

    if (enchants != null) {
      // The id is the first null slot. With three non-null entries, index 3 throws and id becomes
      // 3.
      for (int i = 0; i <= enchants.length; i++) {
        try {
          if (enchants[i] == null) {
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
    this.enchant = new EnchantmentGlow(this.id);
  }

  @Override
  public int getId() {
    return this.id;
  }

  @Override
  public Key getKey() {
    return new Key("auraapi", "glow");
  }

  @Override
  public org.bukkit.enchantments.Enchantment asBukkitCopy() {
    // Each call builds a new wrapper around the same enchantment.
    return new CraftEnchantment(this.enchant);
  }

  public class EnchantmentGlow extends Enchantment {

    protected EnchantmentGlow(int id) {
      super(Enchantment.Rarity.a, EnchantmentSlotType.j, EnumItemSlot.values());
      IRegistry.a(IRegistry.X, "auraapi:glow", this);
    }

    /**
     * Returning false means this check accepts no item.
     */
    public boolean canEnchant(ItemStack stack) {
      return false;
    }

  }
}
