// Stand-in for Bukkit's Material (a few materials; only what AuraAPI calls).
package org.bukkit;

public enum Material {
    AIR(false, false),
    STONE(true, false),
    DIRT(true, false),
    GRASS_BLOCK(true, false),
    GLASS(false, false),
    CHEST(false, true),
    PLAYER_HEAD(false, false),
    LEGACY_SKULL_ITEM(false, false),
    DIAMOND_SWORD(false, false),
    ZOMBIE_SPAWN_EGG(false, false),
    PIG_SPAWN_EGG(false, false),
    SHEEP_SPAWN_EGG(false, false),
    BEE_SPAWN_EGG(false, false),
    CAT_SPAWN_EGG(false, false),
    CREEPER_SPAWN_EGG(false, false),
    FOX_SPAWN_EGG(false, false),
    HORSE_SPAWN_EGG(false, false),
    LLAMA_SPAWN_EGG(false, false),
    MOOSHROOM_SPAWN_EGG(false, false),
    OCELOT_SPAWN_EGG(false, false),
    PANDA_SPAWN_EGG(false, false),
    PARROT_SPAWN_EGG(false, false),
    RABBIT_SPAWN_EGG(false, false),
    STRIDER_SPAWN_EGG(false, false),
    TRADER_LLAMA_SPAWN_EGG(false, false),
    VILLAGER_SPAWN_EGG(false, false),
    WOLF_SPAWN_EGG(false, false);

    private final boolean occluding;
    private final boolean tile;

    Material(boolean occluding, boolean tile) {
        this.occluding = occluding;
        this.tile = tile;
    }

    /** Whether the block fills its space and blocks sight. */
    public boolean isOccluding() {
        return occluding;
    }

    /** Whether a block of this material holds a tile entity (stand-in helper for the world). */
    public boolean hasTileEntity() {
        return tile;
    }

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
