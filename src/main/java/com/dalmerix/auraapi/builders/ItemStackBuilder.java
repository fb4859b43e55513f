/*
 * Builds and edits one Bukkit ItemStack held in a single field, and each setter returns the
 * builder so calls can be chained. A stack can start from a configuration section, a raw NBT
 * compound, a material name (optionally given a LEGACY_ prefix on newer servers) or an existing
 * stack. Name, lore, enchantments and flags go through the item meta, which each setter fetches,
 * changes and writes back. Skull textures are written into the skull meta's private profile field
 * by reflection, while the unbreakable flag is set by converting the stack to the server's
 * internal item, setting its tag and converting back. Several paths branch on AuraAPI's server
 * version string, and reflection failures are printed and leave the item as it was.
 */
package com.dalmerix.auraapi.builders;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.enchantments.AuraEnchantments;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Strider;
import org.bukkit.entity.TraderLlama;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.inventory.meta.SpawnEggMeta;

/**
 * Mutable builder around one stack; it is not synchronized, so one builder should be used from one
 * thread at a time.
 */
public class ItemStackBuilder {

	/**
	 * The stack being built. It stays null only when the NBT constructor fails, and setTag
	 * replaces it with a new object, so callers should read it through getItem after their last
	 * change.
	 */
	private ItemStack item = null;
	
	/**
	 * Reads the keys item.amount, item.material, item.data, item.skull, item.mob,
	 * item.unbreakable, item.glow, item.enchants and item.flags, plus name and lore at the
	 * section's top level. The stack is created before any setter runs, because every setter reads
	 * the item field.
	 */
	public ItemStackBuilder(ConfigurationSection section) {
		// A missing key reads as 0, so the clamps below turn 0 into 1 and, for example, 100 into
		// 64.
		int amount = section.getInt("item.amount");
		if (amount > 64) {
			amount = 64;
		}
		if (amount < 1) {
			amount = 1;
		}
		// The material name is upper-cased before lookup, and the data value is narrowed to a
		// short and stored as the stack's durability.
		item = new ItemStack(Material.getMaterial(section.getString("item.material").toUpperCase()), amount, (short) section.getInt("item.data"));
		// setName skips a null name, so a section without a name key keeps the material's default
		// display name.
		this.setName(section.getString("name"));
		this.setLore(section.getStringList("lore"));
		if (section.getString("item.skull") != null) {
			// Only the deprecated owner-name overload is used here, and it needs the material to
			// be a skull because it casts the meta to SkullMeta.
			this.setSkullOwner(section.getString("item.skull"));
		}
		// The mob name must be an exact EntityType constant name, such as COW; the setter then
		// picks the spawn-egg handling for the running server version.
		if (section.getString("item.mob") != null && EntityType.valueOf(section.getString("item.mob")) != null) {
			this.setMob(EntityType.valueOf(section.getString("item.mob")));
		}
		// Missing booleans read as false, so a section without these keys still writes an
		// Unbreakable false tag and removes the glow enchantment.
		this.setUnbreakable(section.getBoolean("item.unbreakable"));
		this.setGlowing(section.getBoolean("item.glow"));
		// Enchant entries use the form NAME;LEVEL and flag entries are ItemFlag constant names;
		// both formats are described at the list overloads below.
		this.addEnchants(section.getStringList("item.enchants"));
		this.addFlagsAsString(section.getStringList("item.flags"));
	}
	
	/**
	 * Turns the compound held by the wrapper into an internal server stack, then converts that
	 * into a Bukkit stack. If any reflective step throws, the trace is printed and item stays
	 * null.
	 */
	public ItemStackBuilder(NBTTagCompound tag) {
		try {
			Object itemstack = null;
			// Older servers build the NMS stack through a static factory, newer ones through a constructor
			if (AuraAPI.equalsOne(AuraAPI.getServerVersion(), "v1_8", "v1_9", "v1_10")) {
				itemstack = AuraAPI.getNMSClass("ItemStack").getMethod("createStack", AuraAPI.getNMSClass("NBTTagCompound")).invoke(null, tag.NBTTagCompound);
			} else {
				itemstack = AuraAPI.getNMSClass("ItemStack").getConstructor(AuraAPI.getNMSClass("NBTTagCompound")).newInstance(tag.NBTTagCompound);
			}
			// This guard keeps the conversion from running on a null internal stack and ensures
			// item is set only from a real result.
			if (itemstack != null) {
				item = (ItemStack) AuraAPI.getCBClass("inventory.CraftItemStack").getMethod("asBukkitCopy", AuraAPI.getNMSClass("ItemStack")).invoke(null, itemstack);			
			}
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException | InstantiationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deprecated constructors use the material name as given, upper-cased, and do not clamp the
	 * amount the way the configuration constructor does.
	 */
	@Deprecated
	public ItemStackBuilder(String material) {
		item = new ItemStack(Material.getMaterial(material.toUpperCase()));
	}
	
	@Deprecated
	public ItemStackBuilder(String material, int data) {
		item = new ItemStack(Material.getMaterial(material.toUpperCase()), 1, (short)data);
	}
	
	@Deprecated
	public ItemStackBuilder(String material, int data, int amount) {
		item = new ItemStack(Material.getMaterial(material.toUpperCase()), amount, (short)data);
	}
	
	/**
	 * On a server that AuraAPI reports as non-legacy, useLegacy adds a prefix. For example,
	 * "skull_item" becomes "LEGACY_skull_item" and then "LEGACY_SKULL_ITEM" after upper-casing. On
	 * a legacy server the name is used unchanged.
	 */
	public ItemStackBuilder(boolean useLegacy, String material) {
		if (useLegacy && !AuraAPI.isLegacy()) {
			material = "LEGACY_" + material;
		}
		item = new ItemStack(Material.getMaterial(material.toUpperCase()));
	}
	
	public ItemStackBuilder(boolean useLegacy, String material, int data) {
		if (useLegacy && !AuraAPI.isLegacy()) {
			material = "LEGACY_" + material;
		}
		item = new ItemStack(Material.getMaterial(material.toUpperCase()), 1, (short)data);
	}
	
	public ItemStackBuilder(boolean useLegacy, String material, int data, int amount) {
		if (useLegacy && !AuraAPI.isLegacy()) {
			material = "LEGACY_" + material;
		}
		item = new ItemStack(Material.getMaterial(material.toUpperCase()), amount, (short)data);
	}
	
	/**
	 * Wraps the given stack without copying it, so meta setters change the caller's object until
	 * setTag swaps in a new one.
	 */
	public ItemStackBuilder(ItemStack item) {
		this.item = item;
	}
	
	/**
	 * Starts from the legacy skull item with data 3. It then either changes the data value for the
	 * listed vanilla skull types, or attaches a profile for players and other living entities. A
	 * non-living entity keeps data 3 and gets no texture.
	 */
	public static ItemStackBuilder createSkull(Entity entity) {
		ItemStackBuilder skull = new ItemStackBuilder(true, "SKULL_ITEM", 3);
		if (entity.getType().name() == "SKELETON") {
			skull.setData(0);
		} else if (entity.getType().name() == "WITHER_SKELETON") {
			skull.setData(1);
		} else if (entity.getType().name() == "ZOMBIE") {
			skull.setData(2);
		} else if (entity.getType().name() == "CREEPER" && !((Creeper)entity).isPowered()) {
			skull.setData(4);
		} else if (entity.getType().name() == "ENDER_DRAGON") {
			skull.setData(5);
		} else if (entity.getType().name() == "PLAYER") {
			// The cast relies on the type name being PLAYER, and the texture comes from the
			// player's profile through setSkullOwner.
			skull.setSkullOwner((Player)entity);
		} else if (entity instanceof LivingEntity) {
			skull.setSkullEntity((LivingEntity)entity);
		}
		return skull;
	}
	
	/**
	 * Returns the live field. Meta setters change the object already returned, but setTag and
	 * setUnbreakable replace it, so call this again after using them.
	 */
	public ItemStack getItem() {
		return item;
	}
	
	public Material getMaterial() {
		return item.getType();
	}
	
	public ItemStackBuilder setMaterial(Material material) {
		item.setType(material);
		return this;
	}
	
	@SuppressWarnings("deprecation")
	public short getData() {
		return item.getDurability();
	}

	@SuppressWarnings("deprecation")
	public ItemStackBuilder setData(int data) {
		item.setDurability((short)data);
		return this;
	}
	
	public int getAmount() {
		return item.getAmount();
	}
	
	/**
	 * Unlike the configuration constructor, this setter passes the amount through without
	 * clamping.
	 */
	public ItemStackBuilder setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}
	
	/**
	 * Looks up the player's profile through AuraAPI. A null profile leaves the item unchanged;
	 * otherwise the profile is applied by setTexture, which also checks the material.
	 */
	public ItemStackBuilder setSkullOwner(OfflinePlayer player) {
		GameProfile profile = AuraAPI.getProfile(player);
		if (profile == null) {
			return this;
		}
		return setTexture(profile);
	}
	

	/**
	 * Gets a texture string for the entity from AuraAPI and returns unchanged when there is none,
	 * so no rename happens either. Otherwise it picks a display name from the type and, for some
	 * types, a variant, and then applies the texture through a new profile. A type that matches no
	 * branch keeps its current name but still gets the texture.
	 */
	public ItemStackBuilder setSkullEntity(LivingEntity entity) {
		String type = entity.getType().name();
		
		String texture = AuraAPI.getTexture(entity);
		if (texture == null) {
			return this;
			}
		

		// The branches are tested in order and the first match wins, so each type needs only one
		// matching condition.
		if (type == "ENDERMITE") {
			this.setName("Endermite Head");
		} else if (type == "ZOMBIFIED_PIGLIN") {
			this.setName("Zombified Piglin Head");
		} else if (type == "PIG_ZOMBIE") {
			this.setName("Zombie Pigman Head");
		} else if (type == "ZOMBIE_VILLAGER") {
			this.setName("Zombie Villager Head");
		} else if (type == "ZOMBIE_HORSE") {
			this.setName("Zombie Horse Head");
		} else if (type == "ZOGLIN") {
			this.setName("Zoglin Head");
		} else if (type == "WITCH") {
			this.setName("Witch Head");
		} else if (type == "WANDERING_TRADER") {
			this.setName("Wandering Trader Head");
		} else if (type == "VINDICATOR") {
			this.setName("Vindicator Head");
		} else if (type == "VEX") {
			this.setName("Vex Head");
		} else if (type == "TURTLE") {
			this.setName("Turtle Head");
		} else if (type == "SQUID") {
			this.setName("Squid Head");
		} else if (type == "SPIDER") {
			this.setName("Spider Head");
		} else if (type == "SLIME") {
			this.setName("Slime Head");
		} else if (type == "STRAY") {
			this.setName("Stray Head");
		} else if (type == "SNOWMAN") {
			this.setName("Snow Golem Head");
		} else if (type == "SILVERFISH") {
			this.setName("Silverfish Head");
		} else if (type == "SKELETON_HORSE") {
			this.setName("Skeleton Horse Head");
		} else if (type == "SHULKER") {
			this.setName("Shulker Head");
		} else if (type == "RAVAGER") {
			this.setName("Ravager Head");
		} else if (type == "SALMON") {
			this.setName("Salmon Head");
		} else if (type == "PUFFERFISH") {
			this.setName("Pufferfish Head");
		} else if (type == "PILLAGER") {
			this.setName("Pillager Head");
		} else if (type == "PIGLIN") {
			this.setName("Piglin Head");
		} else if (type == "PIG") {
			this.setName("Pig Head");
		} else if (type == "POLAR_BEAR") {
			this.setName("Polar Bear Head");
		} else if (type == "PIGLIN_BRUTE") {
			this.setName("Piglin Brute Head");
		} else if (type == "OCELOT" && !AuraAPI.isLegacy() && !AuraAPI.getServerVersion().equals("v1_13")) {
			this.setName("Ocelot Head");
		} else if (type == "PHANTOM") {
			this.setName("Phantom Head");
		} else if (type == "MULE") {
			this.setName("Mule Head");
		} else if (type == "MAGMA_CUBE") {
			this.setName("Magma Cube Head");
		} else if (type == "IRON_GOLEM" || type == "VILLAGER_GOLEM") {
			this.setName("Iron Golem Head");
		} else if (type == "ILLUSIONER") {
			this.setName("Illusioner Head");
		} else if (type == "HUSK") {
			this.setName("Husk Head");
		} else if (type == "HOGLIN") {
			this.setName("Hoglin Head");
		} else if (type == "GHAST") {
			this.setName("Ghast Head");
		} else if (type == "EVOKER") {
			this.setName("Evoker Head");
		} else if (type == "ENDERMAN") {
			this.setName("Enderman Head");
		} else if (type == "ELDER_GUARDIAN") {
			this.setName("Elder Guardian Head");
		} else if (type == "TROPICAL_FISH") {
			this.setName("Tropical Fish Head");
		} else if (type == "GUARDIAN") {
			this.setName("Guardian Head");
		} else if (type == "DROWNED") {
			this.setName("Drowned Head");
		} else if (type == "DONKEY") {
			this.setName("Donkey Head");
		} else if (type == "DOLPHIN") {
			this.setName("Dolphin Head");
		} else if (type == "CREEPER" && ((Creeper) entity).isPowered()) {
			this.setName("Charged Creeper Head");
		} else if (type == "COW") {
			this.setName("Cow Head");
		} else if (type == "COD") {
			this.setName("Cod Head");
		} else if (type == "CHICKEN") {
			this.setName("Chicken Head");
		} else if (type == "CAVE_SPIDER") {
			this.setName("Cave Spider Head");
		} else if (type == "BLAZE") {
			this.setName("Blaze Head");
		} else if (type == "BAT") {
			this.setName("Bat Head");
		} else if (type == "SHEEP") {
			Sheep sheep = (Sheep) entity;
			// The exact custom name "_Jeb" takes priority over the wool color; any other name
			// falls through to the color switch.
			if ("_Jeb".equals(sheep.getCustomName())) {
				this.setName("Rainbow Sheep Head");
			} else {
				switch (sheep.getColor()) {
				case WHITE:
					this.setName("White Sheep Head");
					break;
				case ORANGE:
					this.setName("Orange Sheep Head");
					break;
				case MAGENTA:
					this.setName("Magenta Sheep Head");
					break;
				case LIGHT_BLUE:
					this.setName("Light Blue Sheep Head");
					break;
				case YELLOW:
					this.setName("Yellow Sheep Head");
					break;
				case LIME:
					this.setName("Lime Sheep Head");
					break;
				case PINK:
					this.setName("Pink Sheep Head");
					break;
				case GRAY:
					this.setName("Gray Sheep Head");
					break;
				case LIGHT_GRAY:
					// The LIGHT_GRAY color is labelled "Silver" in the head name.
					this.setName("Silver Sheep Head");
					break;
				case CYAN:
					this.setName("Cyan Sheep Head");
					break;
				case PURPLE:
					this.setName("Purple Sheep Head");
					break;
				case BLUE:
					this.setName("Blue Sheep Head");
					break;
				case BROWN:
					this.setName("Brown Sheep Head");
					break;
				case GREEN:
					this.setName("Green Sheep Head");
					break;
				case RED:
					this.setName("Red Sheep Head");
					break;
				case BLACK:
					this.setName("Black Sheep Head");
					break;
				}
			}
		} else if (type == "TRADER_LLAMA") {
			switch (((TraderLlama) entity).getColor()) {
			case CREAMY:
				this.setName("Creamy Trader Llama Head");
				break;
			case WHITE:
				this.setName("White Trader Llama Head");
				break;
			case BROWN:
				this.setName("Brown Trader Llama Head");
				break;
			case GRAY:
				this.setName("Gray Trader Llama Head");
				break;
			}
		} else if (type == "LLAMA") {

			switch (((Llama) entity).getColor()) {
			case CREAMY:
				this.setName("Creamy Llama Head");
				break;
			case WHITE:
				this.setName("White Llama Head");
				break;
			case BROWN:
				this.setName("Brown Llama Head");
				break;
			case GRAY:
				this.setName("Gray Llama Head");
				break;
			}
		} else if (type == "BEE") {
			Bee bee = (Bee) entity;
			// Both nectar and anger count here, with anger above zero treated as angry. For
			// example, nectar with anger 0 gives "Pollinated Bee Head", and no nectar with anger 0
			// gives the plain "Bee Head".
			if (bee.hasNectar() && bee.getAnger() <= 0) {
				this.setName("Pollinated Bee Head");
			} else if (!bee.hasNectar() && bee.getAnger() > 0) {
				this.setName("Angry Bee Head");
			} else if (bee.hasNectar() && bee.getAnger() > 0) {
				this.setName("Angry Pollinated Bee Head");
			} else {
				this.setName("Bee Head");
			}
		} else if (type == "FOX") {
			switch (((Fox) entity).getFoxType()) {
			case RED:
				this.setName("Fox Head");
				break;
			case SNOW:
				this.setName("Snow Fox Head");
				break;
			}
		} else if (type == "HORSE") {
			switch (((Horse) entity).getColor()) {
			case WHITE:
				this.setName("White Horse Head");
				break;
			case CREAMY:
				this.setName("Creamy Horse Head");
				break;
			case CHESTNUT:
				this.setName("Chestnut Horse Head");
				break;
			case BROWN:
				this.setName("Brown Horse Head");
				break;
			case BLACK:
				this.setName("Black Horse Head");
				break;
			case GRAY:
				this.setName("Gray Horse Head");
				break;
			case DARK_BROWN:
				this.setName("Dark Brown Horse Head");
				break;
			}
		} else if (type == "OCELOT" && (AuraAPI.isLegacy() || AuraAPI.getServerVersion().equals("v1_13"))) {
			switch (((Ocelot) entity).getCatType()) {
			case WILD_OCELOT:
				this.setName("Ocelot Head");
				break;
			case BLACK_CAT:
				this.setName("Black Cat Head");
				break;
			case RED_CAT:
				this.setName("Ginger Cat Head");
				break;
			case SIAMESE_CAT:
				this.setName("Siamese Cat Head");
				break;
			}
		} else if (type == "CAT") {
			switch (((Cat) entity).getCatType()) {
			case TABBY:
				this.setName("Tabby Cat Head");
				break;
			case BLACK:
				this.setName("Tuxedo Cat Head");
				break;
			case RED:
				this.setName("Ginger Cat Head");
				break;
			case SIAMESE:
				this.setName("Siamese Cat Head");
				break;
			case BRITISH_SHORTHAIR:
				this.setName("British Shorthair Cat Head");
				break;
			case CALICO:
				this.setName("Calico Cat Head");
				break;
			case PERSIAN:
				this.setName("Persian Cat Head");
				break;
			case RAGDOLL:
				this.setName("Ragdoll Cat Head");
				break;
			case WHITE:
				this.setName("White Cat Head");
				break;
			case JELLIE:
				this.setName("Jellie Cat Head");
				break;
			case ALL_BLACK:
				this.setName("Black Cat Head");
				break;
			}
		} else if (type == "MOOSHROOM") {
			switch (((MushroomCow) entity).getVariant()) {
			case RED:
				this.setName("Red Mooshroom Head");
				break;
			case BROWN:
				this.setName("Brown Mooshroom Head");
				break;
			}
		} else if (type == "WITHER") {
			Wither wither = (Wither) entity;
			// An invulnerable wither takes the first branch. A vulnerable wither at or below half
			// of its maximum health, for example 150 of 300 (ratio 0.5), gets the armored name,
			// and a vulnerable wither above half gets "Wither Head".
			if (wither.isInvulnerable()) {
				this.setName("Invulnerable Wither Head");
			} else if (!wither.isInvulnerable() && wither.getHealth() / wither.getMaxHealth() <= 0.5) {
				this.setName("Armored Wither Head");
			} else if (wither.isInvulnerable() && wither.getHealth() / wither.getMaxHealth() <= 0.5) {
				this.setName("Armored Invulnerable Wither Head");
			} else {
				this.setName("Wither Head");
			}
		} else if (type == "STRIDER") {
			if (((Strider) entity).isShivering()) {
				this.setName("Freezing Strider Head");
			} else {
				this.setName("Strider Head");
			}
		} else if (type == "RABBIT") {
			Rabbit rabbit = (Rabbit) entity;
			// The exact custom name "Toast" overrides the rabbit type, as "_Jeb" does for sheep.
			if ("Toast".equals(rabbit.getCustomName())) {
				this.setName("Toast Rabbit Head");
			} else {
				switch (rabbit.getRabbitType()) {
				case BROWN:
					this.setName("Brown Rabbit Head");
					break;
				case WHITE:
					this.setName("White Rabbit Head");
					break;
				case BLACK:
					this.setName("Black Rabbit Head");
					break;
				case BLACK_AND_WHITE:
					this.setName("Black and White Rabbit Head");
					break;
				case GOLD:
					this.setName("Gold Rabbit Head");
					break;
				case SALT_AND_PEPPER:
					this.setName("Salt and Pepper Rabbit Head");
					break;
				case THE_KILLER_BUNNY:
					this.setName("The Killer Bunny Head");
					break;
				}
			}
		} else if (type == "WOLF") {
			if (((Wolf) entity).isAngry()) {
				this.setName("Angry Wolf Head");
			} else {
				this.setName("Wolf Head");
			}
		} else if (type == "PARROT") {
			switch (((Parrot) entity).getVariant()) {
			case RED:
				this.setName("Red Parrot Head");
				break;
			case BLUE:
				this.setName("Blue Parrot Head");
				break;
			case GREEN:
				this.setName("Green Parrot Head");
				break;
			case CYAN:
				this.setName("Light Blue Parrot Head");
				break;
			case GRAY:
				this.setName("Gray Parrot Head");
				break;
			}
		} else if (type == "VILLAGER") {
			// On legacy or v1_13 servers the profession is not read, and every villager gets the
			// plain name.
			if (AuraAPI.isLegacy() || AuraAPI.getServerVersion().equals("v1_13")) {
				this.setName("Villager Head");
			} else {
				switch (((Villager) entity).getProfession()) {
				case NONE:
					this.setName("Villager Head");
					break;
				case ARMORER:
					this.setName("Armorer Villager Head");
					break;
				case BUTCHER:
					this.setName("Butcher Villager Head");
					break;
				case CARTOGRAPHER:
					this.setName("Cartographer Villager Head");
					break;
				case CLERIC:
					this.setName("Cleric Villager Head");
					break;
				case FARMER:
					this.setName("Farmer Villager Head");
					break;
				case FISHERMAN:
					this.setName("Fisherman Villager Head");
					break;
				case FLETCHER:
					this.setName("Fletcher Villager Head");
					break;
				case LEATHERWORKER:
					this.setName("Leatherworker Villager Head");
					break;
				case LIBRARIAN:
					this.setName("Librarian Villager Head");
					break;
				case MASON:
					this.setName("Mason Villager Head");
					break;
				case NITWIT:
					this.setName("Nitwit Villager Head");
					break;
				case SHEPHERD:
					this.setName("Shepherd Villager Head");
					break;
				case TOOLSMITH:
					this.setName("Toolsmith Villager Head");
					break;
				case WEAPONSMITH:
					this.setName("Weaponsmith Villager Head");
					break;
				}
			}
		} else if (type == "PANDA") {
			switch (((Panda) entity).getMainGene()) {
			case NORMAL:
				this.setName("Normal Panda Head");
				break;
			case LAZY:
				this.setName("Lazy Panda Head");
				break;
			case WORRIED:
				this.setName("Worried Panda Head");
				break;
			case PLAYFUL:
				this.setName("Playful Panda Head");
				break;
			case BROWN:
				this.setName("Brown Panda Head");
				break;
			case WEAK:
				this.setName("Weak Panda Head");
				break;
			case AGGRESSIVE:
				this.setName("Aggressive Panda Head");
				break;
			}
		}
		// A random UUID is made on each call, so two heads from the same entity carry different
		// profile ids. Only the textures property carries the skin.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		profile.getProperties().put("textures", new Property("textures", texture));
		return this.setTexture(profile);
	}
	
	/**
	 * Acts only when the material name is one of the three skull names, so a null profile or any
	 * other material leaves the item unchanged. The profile is written into the field named
	 * profile on the meta's runtime class, and the meta is then written back to the stack.
	 */
	public ItemStackBuilder setTexture(GameProfile profile) {
		if (profile == null || !AuraAPI.equalsOne(item.getType().name(), "SKULL_ITEM", "LEGACY_SKULL_ITEM", "PLAYER_HEAD")) {
			return this;
		}
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		Field profileField;
		try {
			// The skull meta keeps its profile in a private field
			profileField = meta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(meta, profile);
		} catch (IllegalAccessException | NoSuchFieldException | SecurityException ex) {
			// When reflection fails, the meta is still written back below without the new profile.
			ex.printStackTrace();
		}
		item.setItemMeta(meta);
		return this;
	}
	
	@Deprecated
	public ItemStackBuilder setSkullOwner(String owner) {
		if (owner == null) {
			return this;
		}
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return this;
	}
	
	/**
	 * There are three version paths. On 1.8 to 1.10 the numeric entity id goes into durability. On
	 * 1.11 and 1.12 the spawned type goes on spawn-egg meta, so the item must already be a spawn
	 * egg. On later servers the material is swapped to NAME_SPAWN_EGG, so COW becomes
	 * COW_SPAWN_EGG.
	 */
	public ItemStackBuilder setMob(EntityType mob) {
		if (mob == null) {
			return this;
		}
		if (AuraAPI.equalsOne(AuraAPI.getServerVersion(), "v1_8", "v1_9", "v1_10")) {
			item.setDurability(mob.getTypeId());
		} else if (AuraAPI.equalsOne(AuraAPI.getServerVersion(), "v1_11", "v1_12")) {
			SpawnEggMeta meta = (SpawnEggMeta) item.getItemMeta();
			meta.setSpawnedType(mob);
			item.setItemMeta(meta);
		} else {
			this.setMaterial(Material.getMaterial(mob.name() + "_SPAWN_EGG"));
		}
		return this;
	}
	
	/**
	 * Colors the name through AuraAPI.color before storing it, and ignores null so that optional
	 * names can be passed straight in.
	 */
	public ItemStackBuilder setName(String name) {
		if (name == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(AuraAPI.color(name));
		item.setItemMeta(itemMeta);
		return this;
	}

	/**
	 * Colors each line through AuraAPI.colorList and replaces any existing lore rather than adding
	 * to it.
	 */
	public ItemStackBuilder setLore(List<String> lore) {
		if (lore == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setLore(AuraAPI.colorList(lore));
		item.setItemMeta(itemMeta);
		return this;
	}
	
	/**
	 * Reads the current tag, or an empty one, sets the Unbreakable boolean and writes it back
	 * through setTag, which replaces the item field.
	 */
	public ItemStackBuilder setUnbreakable(boolean unbreakable) {
		return this.setTag(this.getTag().setBoolean("Unbreakable", unbreakable));
	}
	
	/**
	 * Adds the AuraEnchantments.GLOW enchantment at level 1 through the unsafe path, and removes
	 * it through meta when glowing is false.
	 */
	public ItemStackBuilder setGlowing(boolean glowing) {
		if (glowing) {
			this.addUnsafeEnchant(AuraEnchantments.GLOW, 1);
		} else {
			this.removeEnchant(AuraEnchantments.GLOW);
		}
		return this;
	}
	
	/**
	 * Adds the enchantment through meta with the level restriction ignored, so levels above the
	 * enchantment's normal maximum are kept.
	 */
	public ItemStackBuilder addEnchant(Enchantment enchant, int level) {
		if (enchant == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addEnchant(enchant, level, true);
		item.setItemMeta(itemMeta);
		return this;
	}
	
	@Deprecated
	public ItemStackBuilder addEnchants(List<String> enchants) {
		if (enchants == null) {
			return this;
		}
		for (String enchant : enchants) {
			this.addEnchant(Enchantment.getByName(enchant.split(";")[0]), Integer.parseInt(enchant.split(";")[1]));
		}
		return this;
	}
	
	/**
	 * Adds each map entry through addEnchant, so null keys are skipped. A null level value would
	 * fail when it is unboxed to int.
	 */
	public ItemStackBuilder addEnchants(Map<Enchantment, Integer> enchants) {
		if (enchants == null) {
			return this;
		}
		for (Enchantment enchant : enchants.keySet()) {
			this.addEnchant(enchant, enchants.get(enchant));
		}
		return this;
	}
	
	/**
	 * Calls the stack's unsafe enchant method directly, so it applies no level limit and no
	 * item-type check.
	 */
	public ItemStackBuilder addUnsafeEnchant(Enchantment enchant, int level) {
		if (enchant == null) {
			return this;
		}
		item.addUnsafeEnchantment(enchant, level);
		return this;
	}
	
	@Deprecated
	public ItemStackBuilder addUnsafeEnchants(List<String> enchants) {
		if (enchants == null) {
			return this;
		}
		for (String enchant : enchants) {
			this.addUnsafeEnchant(Enchantment.getByName(enchant.split(";")[0]), Integer.parseInt(enchant.split(";")[1]));
		}
		return this;
	}
	
	public ItemStackBuilder addUnsafeEnchants(Map<Enchantment, Integer> enchants) {
		if (enchants == null) {
			return this;
		}
		for (Enchantment enchant : enchants.keySet()) {
			this.addUnsafeEnchant(enchant, enchants.get(enchant));
		}
		return this;
	}
	
	/**
	 * Removes the enchantment through meta and writes the meta back; removing an enchantment that
	 * is not present leaves the item unchanged.
	 */
	public ItemStackBuilder removeEnchant(Enchantment enchant) {
		if (enchant == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.removeEnchant(enchant);
		item.setItemMeta(itemMeta);
		return this;
	}
	
	public ItemStackBuilder removeEnchants(List<Enchantment> enchants) {
		if (enchants == null) {
			return this;
		}
		for (Enchantment enchant : enchants) {
			this.removeEnchant(enchant);
		}
		return this;
	}
	
	/**
	 * Adds one flag through a fetch, change and write-back of the meta; a null flag is ignored.
	 */
	public ItemStackBuilder addFlag(ItemFlag flag) {
		if (flag == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addItemFlags(flag);
		item.setItemMeta(itemMeta);
		return this;
	}
	
	@Deprecated
	public ItemStackBuilder addFlagsAsString(List<String> flags) {
		if (flags == null) {
			return this;
		}
		for (String flag : flags) {
			this.addFlag(ItemFlag.valueOf(flag));
		}
		return this;
	}
	
	/**
	 * Adds all flags in a single meta update rather than one write per flag.
	 */
	public ItemStackBuilder addFlags(List<ItemFlag> flags) {
		if (flags == null) {
			return this;
		}
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addItemFlags(flags.toArray(new ItemFlag[0]));
		item.setItemMeta(itemMeta);
		return this;
	}

	/**
	 * Converts the stack to its internal form and asks whether a tag is present. Any reflection
	 * failure is printed and reported as false.
	 */
	public boolean hasTag() {
		try {
			final Object NMSitem = AuraAPI.getCBClass("inventory.CraftItemStack").getMethod("asNMSCopy", ItemStack.class)
					.invoke(null, item);
			return (boolean) NMSitem.getClass().getMethod("hasTag").invoke(NMSitem);
		} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException
				| SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Wraps the internal stack's compound, or a new empty compound when the stack has none. Any
	 * failure is printed and an empty wrapper is returned, and changes to the result must be
	 * passed back through setTag, as setUnbreakable does.
	 */
	public NBTTagCompound getTag() {
		try {
			final Object NMSitem = AuraAPI.getCBClass("inventory.CraftItemStack").getMethod("asNMSCopy", ItemStack.class)
					.invoke(null, item);
			// Use the item's own tag if it has one, otherwise start from an empty compound
			return NBTTagCompound.load(NMSitem.getClass().getMethod("hasTag").invoke(NMSitem).equals(true)
					? NMSitem.getClass().getMethod("getTag").invoke(NMSitem)
					: AuraAPI.getNMSClass("NBTTagCompound").newInstance());
		} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException
				| SecurityException | InstantiationException | ClassNotFoundException e) {
			e.printStackTrace();
		}

		return new NBTTagCompound();
	}

	/**
	 * Sets the compound on the internal stack and converts it back into a new Bukkit stack. On
	 * failure the trace is printed and item stays as it was.
	 */
	public ItemStackBuilder setTag(final NBTTagCompound tag) {
		try {
			final Object NMSitem = AuraAPI.getCBClass("inventory.CraftItemStack").getMethod("asNMSCopy", ItemStack.class)
					.invoke(null, item);
			NMSitem.getClass().getMethod("setTag", AuraAPI.getNMSClass("NBTTagCompound")).invoke(NMSitem,
					tag.NBTTagCompound);
			// The field now points at a new stack, so any stack taken earlier from getItem does
			// not see later changes.
			item = (ItemStack) AuraAPI.getCBClass("inventory.CraftItemStack")
					.getMethod("asBukkitCopy", AuraAPI.getNMSClass("ItemStack")).invoke(null, NMSitem);
		} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException
				| SecurityException | ClassNotFoundException e) {
			e.printStackTrace();
		}

		return this;
	}
	
}
