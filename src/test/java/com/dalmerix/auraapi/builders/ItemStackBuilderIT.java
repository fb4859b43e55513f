/*
 * Builds items with ItemStackBuilder from three sources, a YAML section, a raw item tag and an
 * ItemStack, and checks the resulting meta and tag. Skulls are built from a player or an entity.
 * The test reads the texture back through SkullOwner in the tag, and compares mob skulls' textures
 * and names with the entity's variant, which is set by editing its tag with loadNMSTag. One
 * server, started once for the class, serves every test.
 */
package com.dalmerix.auraapi.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.StandIn;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.enchantments.AuraEnchantments;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemStackBuilderIT {
	private static CraftServer server;

	@BeforeAll
	static void start() throws Exception {
		server = StandIn.start();
	}

	@AfterAll
	static void stop() {
		StandIn.stop();
	}

	private static ItemStackBuilder fromYaml(String yaml) throws Exception {
		YamlConfiguration section = new YamlConfiguration();
		section.loadFromString(yaml);
		// The whole document is the section, so keys such as name and item sit at its root.
		return new ItemStackBuilder(section);
	}

	/** The value of the first "textures" property in the skull's tag. */
	private static String texture(ItemStackBuilder skull) {
		NBTTagCompound owner = skull.getTag().getCompound("SkullOwner");
		// Follows SkullOwner, then Properties, then the textures list, and reads Value of its
		// first entry.
		return owner.getCompound("Properties").<NBTTagCompound>getList("textures").get(0).getString("Value");
	}

	@Test
	void itemFromAConfigurationSection() throws Exception {
		ItemStackBuilder builder = fromYaml("name: '&aBlade'\nlore: ['&7Sharp']\nitem:\n  material: diamond_sword\n  amount: 3\n"
				+ "  unbreakable: true\n  glow: true\n  enchants: ['DURABILITY;3']\n  flags: [HIDE_ENCHANTS]\n");
		ItemStack item = builder.getItem();
		ItemMeta meta = item.getItemMeta();
		assertEquals(Material.DIAMOND_SWORD, item.getType());
		assertEquals(3, item.getAmount());
		assertEquals("\u00a7aBlade", meta.getDisplayName());
		assertEquals(List.of("\u00a77Sharp"), meta.getLore());
		// unbreakable shows up as Unbreakable in the item's tag.
		assertTrue(builder.getTag().getBoolean("Unbreakable"));
		// glow adds AuraEnchantments.GLOW at level 1 beside the listed enchants, each written as
		// NAME;level.
		assertEquals(Map.of(AuraEnchantments.GLOW, 1, Enchantment.DURABILITY, 3), meta.getEnchants());
		assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());

		assertEquals("Steve", ((SkullMeta) fromYaml("item:\n  material: player_head\n  skull: Steve\n").getItem().getItemMeta()).getOwner());
		// mob overrides material: a stone item with mob SHEEP becomes a sheep spawn egg.
		assertEquals(Material.SHEEP_SPAWN_EGG, fromYaml("item:\n  material: stone\n  mob: SHEEP\n").getMaterial());
	}

	@Test
	void amountIsClampedTo1To64AndUnknownEnchantmentsAreSkipped() throws Exception {
		// An amount of 100 is clamped to 64, and an item with no amount gets 1.
		assertEquals(64, fromYaml("item:\n  material: stone\n  amount: 100\n").getAmount());
		ItemStackBuilder builder = fromYaml("item:\n  material: stone\n  enchants: ['NO_SUCH;2', 'DAMAGE_ALL;2']\n");
		assertEquals(1, builder.getAmount());
		// The unknown NO_SUCH entry is dropped without stopping the valid one.
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 2), builder.getItem().getItemMeta().getEnchants());
	}

	@Test
	void itemFromAnNBTTagCompound() {
		NBTTagCompound tag = new NBTTagCompound().setInt("Damage", 7).set("display", new NBTTagCompound().setString("Name", "Old"));
		// The compound mirrors a saved item: id, Count as a byte, and tag, whose Damage becomes
		// the durability and whose display.Name becomes the plain display name.
		ItemStack item = new ItemStackBuilder(new NBTTagCompound().setString("id", "minecraft:diamond_sword").setByte("Count", (byte) 2).set("tag", tag)).getItem();
		assertEquals(Material.DIAMOND_SWORD, item.getType());
		assertEquals(2, item.getAmount());
		assertEquals(7, item.getDurability());
		assertEquals("Old", item.getItemMeta().getDisplayName());
	}

	@Test
	void settersChangeTheMeta() {
		ItemStackBuilder builder = new ItemStackBuilder(new ItemStack(Material.STONE)).setName("&cRock").setLore(Arrays.asList("&eHard"))
				.addEnchant(Enchantment.DAMAGE_ALL, 9).addFlag(ItemFlag.HIDE_ATTRIBUTES).setGlowing(true);
		ItemMeta meta = builder.getItem().getItemMeta();
		assertEquals("\u00a7cRock", meta.getDisplayName());
		assertEquals(List.of("\u00a7eHard"), meta.getLore());
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 9, AuraEnchantments.GLOW, 1), meta.getEnchants());
		assertEquals(EnumSet.of(ItemFlag.HIDE_ATTRIBUTES), meta.getItemFlags());

		// Turning glow off removes only GLOW and keeps the real enchantment.
		builder.setGlowing(false);
		assertEquals(Map.of(Enchantment.DAMAGE_ALL, 9), builder.getItem().getItemMeta().getEnchants());
	}

	@Test
	void setTagKeepsWhatTheItemHad() {
		ItemStackBuilder builder = new ItemStackBuilder(new ItemStack(Material.DIAMOND_SWORD, 1, (short) 4)).setName("Kept")
				.addEnchant(Enchantment.DURABILITY, 2);
		// getTag reflects the current meta, so writing it back with one key added keeps the
		// damage, name and enchantments.
		builder.setTag(builder.getTag().setString("Custom", "value"));
		assertEquals("value", builder.getTag().getString("Custom"));
		assertEquals(4, builder.getData());
		assertEquals("Kept", builder.getItem().getItemMeta().getDisplayName());
		assertEquals(Map.of(Enchantment.DURABILITY, 2), builder.getItem().getItemMeta().getEnchants());
	}

	@Test
	void skullOfAPlayerCarriesItsTexture() {
		ItemStackBuilder skull = ItemStackBuilder.createSkull(server.join("Alex", "YWxleC10ZXh0dXJl"));
		// A player skull uses the legacy skull material, and the texture passed to join ends up in
		// the tag.
		assertEquals(Material.LEGACY_SKULL_ITEM, skull.getMaterial());
		assertEquals("Alex", ((SkullMeta) skull.getItem().getItemMeta()).getOwner());
		assertEquals("YWxleC10ZXh0dXJl", texture(skull));
	}

	@Test
	void skullOfAZombieIsData2AndOfAMobWithAVariantGetsItsTextureAndName() {
		// A zombie head is told apart by data value 2.
		assertEquals(2, ItemStackBuilder.createSkull(new EntityBuilder(EntityType.ZOMBIE).getEntity()).getData());

		EntityBuilder sheep = new EntityBuilder(EntityType.SHEEP);
		// The variant is set by editing the entity's tag: Color is the dye's ordinal, and the head
		// is named after it.
		sheep.loadNMSTag(sheep.getNMSTag().setInt("Color", DyeColor.RED.ordinal()));
		ItemStackBuilder skull = ItemStackBuilder.createSkull(sheep.getEntity());
		assertEquals("Red Sheep Head", skull.getItem().getItemMeta().getDisplayName());
		assertEquals(AuraAPI.getTexture((LivingEntity) sheep.getEntity()), texture(skull));

		EntityBuilder wolf = new EntityBuilder(EntityType.WOLF);
		// Read before the wolf turns angry, so the check shows that the variant changes the
		// texture.
		String calm = AuraAPI.getTexture((LivingEntity) wolf.getEntity());
		wolf.loadNMSTag(wolf.getNMSTag().setBoolean("Angry", true));
		skull = ItemStackBuilder.createSkull(wolf.getEntity());
		assertEquals("Angry Wolf Head", skull.getItem().getItemMeta().getDisplayName());
		assertNotEquals(calm, texture(skull));

		EntityBuilder wither = new EntityBuilder(EntityType.WITHER);
		wither.loadNMSTag(wither.getNMSTag().setBoolean("Invulnerable", true));
		// For a wither, Invulnerable marks the variant that names the head.
		assertEquals("Invulnerable Wither Head", ItemStackBuilder.createSkull(wither.getEntity()).getItem().getItemMeta().getDisplayName());
	}
}
