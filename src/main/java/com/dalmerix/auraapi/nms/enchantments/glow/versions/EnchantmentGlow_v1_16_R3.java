/*
 * Registers an enchantment keyed glow in the server's enchantment registry at the first free
 * numeric id, and exposes that id and a Bukkit wrapper through IGlow. The constructor copies the
 * registry's id-ordered list by reflection to find the id, then builds the nested enchantment,
 * which registers itself under that id with an experimental lifecycle. Creating an instance
 * therefore changes shared server state, and the id must be known before the nested object exists.
 */
package com.dalmerix.auraapi.nms.enchantments.glow.versions;

import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;
import com.mojang.serialization.Lifecycle;

import java.lang.reflect.Field;

import net.minecraft.server.v1_16_R3.Enchantment;
import net.minecraft.server.v1_16_R3.EnchantmentSlotType;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.IRegistry;
import net.minecraft.server.v1_16_R3.ItemStack;
import net.minecraft.server.v1_16_R3.MinecraftKey;
import net.minecraft.server.v1_16_R3.RegistryMaterials;
import net.minecraft.server.v1_16_R3.ResourceKey;

import org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects.ObjectList;
import org.bukkit.craftbukkit.v1_16_R3.enchantments.CraftEnchantment;

public class EnchantmentGlow_v1_16_R3 implements IGlow {

	/**
	 * Chosen once in the constructor; -1 when the reflective read fails.
	 */
	private final int id;
	private final Enchantment enchantment;

	public EnchantmentGlow_v1_16_R3() {
		int id;
		Enchantment[] enchants = null;

		try {
			Field f = RegistryMaterials.class.getDeclaredField("bf");
			f.setAccessible(true);
			// The private field bf of the registry holds the id-ordered list; toArray copies it,
			// so the search below works on a snapshot.
			ObjectList<Enchantment> reg = (ObjectList<Enchantment>) f.get(IRegistry.ENCHANTMENT);
			enchants = reg.toArray(new Enchantment[0]);

		} catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
			// On failure enchants stays null, the search is skipped and -1 is passed on to the
			// registration.
			e.printStackTrace();
		}

		// first empty slot, or the index just past the end of the array
		id = -1;
		if (enchants != null) {
			// The bound includes the length so a list with no null entry gives its size: four
			// entries without gaps throw at index 4 and id becomes 4.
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
		// Order matters: the nested constructor registers under this.id, so the id has to be
		// assigned first.
		this.enchantment = new EnchantmentGlow(this.id);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public org.bukkit.enchantments.Enchantment asBukkitCopy() {
		return new CraftEnchantment(enchantment);
	}

	public class EnchantmentGlow extends Enchantment {

		protected EnchantmentGlow(int id) {
			// Uses BREAKABLE as its slot type and all item slots.
			super(Rarity.COMMON, EnchantmentSlotType.BREAKABLE, EnumItemSlot.values());
			((RegistryMaterials<Enchantment>) IRegistry.ENCHANTMENT).a(id,
					ResourceKey.a(IRegistry.k, new MinecraftKey("glow")), this, Lifecycle.experimental());
		}

		@Override
		public boolean canEnchant(ItemStack itemstack) {
			// Rejects every item stack.
			return false;
		}

	}

}
