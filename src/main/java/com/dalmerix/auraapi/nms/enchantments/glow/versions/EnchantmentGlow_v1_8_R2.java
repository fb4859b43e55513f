/*
 * Creates an enchantment keyed glow at the first free index of the static id array on the
 * Enchantment class, and exposes that id and a Bukkit wrapper through IGlow. The constructor reads
 * the array by reflection, picks the index, then hands it to the nested enchantment's super
 * constructor.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R2.Enchantment;
import net.minecraft.server.v1_8_R2.EnchantmentSlotType;
import net.minecraft.server.v1_8_R2.ItemStack;
import net.minecraft.server.v1_8_R2.MinecraftKey;

import org.bukkit.craftbukkit.v1_8_R2.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_8_R2 implements IGlow {

	private final int id;
	private final Enchantment enchantment;

	public EnchantmentGlow_v1_8_R2() {
		int id;
		// Read from a static field, hence the null receiver passed to get below.
		Enchantment[] enchants = null;

		try {
			Field f = Enchantment.class.getDeclaredField("byId");
			f.setAccessible(true);
			enchants = (Enchantment[]) f.get(null);

		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			// On failure the array stays null and id remains -1.
			e.printStackTrace();
		}

		// first empty slot, or the index just past the end of the array
		id = -1;
		if (enchants != null) {
			// Going one past the end maps a full array to its length: a full array of 256 gives id
			// 256.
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
		// The index must be settled first because it goes straight into the super constructor.
		this.enchantment = new EnchantmentGlow(this.id);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public org.bukkit.enchantments.Enchantment asBukkitCopy() {
		// Wraps the same instance in a new CraftEnchantment per call.
		return new CraftEnchantment(enchantment);
	}

	public class EnchantmentGlow extends Enchantment {

		protected EnchantmentGlow(int id) {
			// Passes the chosen id, the glow key, weight 0 and slot type ALL.
			super(id, new MinecraftKey("glow"), 0, EnchantmentSlotType.ALL);
		}

		@Override
		public boolean canEnchant(ItemStack itemstack) {
			// False for every stack.
			return false;
		}

	}

}
