/*
 * Registers an enchantment keyed glow in the static Enchantment.enchantments registry at its first
 * free numeric id, and exposes that id and a Bukkit wrapper through IGlow. The constructor digs
 * the registry's id array out by reflection to choose the id, then builds the nested enchantment,
 * which adds itself to the registry under that id, so each instance alters shared server state.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;

import java.lang.reflect.Field;

import net.minecraft.server.v1_9_R1.Enchantment;
import net.minecraft.server.v1_9_R1.EnchantmentSlotType;
import net.minecraft.server.v1_9_R1.EnumItemSlot;
import net.minecraft.server.v1_9_R1.ItemStack;
import net.minecraft.server.v1_9_R1.MinecraftKey;
import net.minecraft.server.v1_9_R1.RegistryID;
import net.minecraft.server.v1_9_R1.RegistryMaterials;

import org.bukkit.craftbukkit.v1_9_R1.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_9_R1 implements IGlow {

	private final int id;
	private final Enchantment enchantment;

	public EnchantmentGlow_v1_9_R1() {
		int id;
		Object[] enchants = null;

		try {
			Field f = RegistryMaterials.class.getDeclaredField("a");
			f.setAccessible(true);
			// Field a of the registry yields the RegistryID; its field d, looked up on RegistryID
			// itself, is the id-indexed array.
			RegistryID<Enchantment> reg = (RegistryID<Enchantment>) f.get(Enchantment.enchantments);

			f = RegistryID.class.getDeclaredField("d");
			f.setAccessible(true);
			enchants = (Object[]) f.get(reg);

		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			// On failure enchants stays null and -1 goes to the registration.
			e.printStackTrace();
		}

		// first empty slot, or the index just past the end of the array
		id = -1;
		if (enchants != null) {
			// The extra step past the end turns a gap-free array into its length: slots 0 to 9
			// filled give id 10.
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
		// Registration happens inside this constructor, so the id must be final beforehand.
		this.enchantment = new EnchantmentGlow(this.id);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public org.bukkit.enchantments.Enchantment asBukkitCopy() {
		// Every call wraps the same registered instance anew.
		return new CraftEnchantment(enchantment);
	}

	public class EnchantmentGlow extends Enchantment {

		protected EnchantmentGlow(int id) {
			super(Rarity.COMMON, EnchantmentSlotType.ALL, EnumItemSlot.values());
			// Adds this instance to the shared registry under the chosen id and the glow key.
			enchantments.a(id, new MinecraftKey("glow"), this);
		}

		@Override
		public boolean canEnchant(ItemStack itemstack) {
			// Returns false for any stack.
			return false;
		}

	}

}
