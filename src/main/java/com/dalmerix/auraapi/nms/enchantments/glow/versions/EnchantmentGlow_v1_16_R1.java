/*
 * Registers an enchantment keyed glow in the server's enchantment registry at the first free
 * numeric id, and exposes that id and a Bukkit wrapper through IGlow. The constructor reads the
 * registry's backing array by reflection to pick the id, and only then builds the nested
 * enchantment, whose constructor adds itself to the registry under that id. Each new instance
 * therefore changes shared server state.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;

import java.lang.reflect.Field;

import net.minecraft.server.v1_16_R1.Enchantment;
import net.minecraft.server.v1_16_R1.EnchantmentSlotType;
import net.minecraft.server.v1_16_R1.EnumItemSlot;
import net.minecraft.server.v1_16_R1.IRegistry;
import net.minecraft.server.v1_16_R1.ItemStack;
import net.minecraft.server.v1_16_R1.MinecraftKey;
import net.minecraft.server.v1_16_R1.RegistryID;
import net.minecraft.server.v1_16_R1.RegistryMaterials;
import net.minecraft.server.v1_16_R1.ResourceKey;

import org.bukkit.craftbukkit.v1_16_R1.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_16_R1 implements IGlow {

	/**
	 * Chosen once in the constructor; stays -1 when the reflective read fails.
	 */
	private final int id;
	private final Enchantment enchantment;

	public EnchantmentGlow_v1_16_R1() {
		int id;
		Object[] enchants = null;

		try {
			Field f = RegistryMaterials.class.getDeclaredField("b");
			f.setAccessible(true);
			// The registry's private field b is read as a RegistryID; its private field d, looked
			// up on the runtime class, is taken as the id-indexed array of entries.
			RegistryID<Enchantment> reg = (RegistryID<Enchantment>) f.get(IRegistry.ENCHANTMENT);

			f = reg.getClass().getDeclaredField("d");
			f.setAccessible(true);
			enchants = (Object[]) f.get(reg);

		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			// On failure enchants stays null, the search is skipped and -1 is passed to the
			// registration.
			e.printStackTrace();
		}

		// first empty slot, or the index just past the end of the array
		id = -1;
		if (enchants != null) {
			// Running one index past the end makes a full array yield its length: with three
			// filled slots, index 3 throws and id becomes 3; for [x, null, y] it is 1.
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
		// Must follow the id search, since this constructor registers the enchantment under that
		// id.
		this.enchantment = new EnchantmentGlow(this.id);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public org.bukkit.enchantments.Enchantment asBukkitCopy() {
		// Each call wraps the same registered instance in a new CraftEnchantment.
		return new CraftEnchantment(enchantment);
	}

	public class EnchantmentGlow extends Enchantment {

		protected EnchantmentGlow(int id) {
			super(Rarity.COMMON, EnchantmentSlotType.VANISHABLE, EnumItemSlot.values());
			((RegistryMaterials<Enchantment>) IRegistry.ENCHANTMENT).a(id,
					ResourceKey.a(IRegistry.m, new MinecraftKey("glow")), this);
		}

		@Override
		public boolean canEnchant(ItemStack itemstack) {
			// Returns false for every stack.
			return false;
		}

	}

}
