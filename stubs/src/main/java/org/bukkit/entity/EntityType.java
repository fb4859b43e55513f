// Stand-in for Bukkit's EntityType (the kinds AuraAPI names; only what it calls).
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Item.class, false, false),
    PLAYER(Player.class, true, false),
    BOAT(Boat.class, false, true),
    MINECART(Minecart.class, false, true),
    MINECART_CHEST(StorageMinecart.class, false, true),
    MINECART_FURNACE(PoweredMinecart.class, false, true),
    MINECART_HOPPER(HopperMinecart.class, false, true),
    MINECART_TNT(ExplosiveMinecart.class, false, true),
    ENDER_CRYSTAL(EnderCrystal.class, false, true),
    BEE(Bee.class, true, true),
    CAT(Cat.class, true, true),
    CREEPER(Creeper.class, true, true),
    FOX(Fox.class, true, true),
    HORSE(Horse.class, true, true),
    LLAMA(Llama.class, true, true),
    MOOSHROOM(MushroomCow.class, true, true),
    OCELOT(Ocelot.class, true, true),
    PANDA(Panda.class, true, true),
    PARROT(Parrot.class, true, true),
    PIG(Pig.class, true, true),
    RABBIT(Rabbit.class, true, true),
    SHEEP(Sheep.class, true, true),
    STRIDER(Strider.class, true, true),
    TRADER_LLAMA(TraderLlama.class, true, true),
    VILLAGER(Villager.class, true, true),
    WITHER(Wither.class, true, true),
    WOLF(Wolf.class, true, true),
    ZOMBIE(Zombie.class, true, true);

    private final Class<? extends Entity> entityClass;
    private final boolean alive;
    private final boolean spawnable;

    EntityType(Class<? extends Entity> entityClass, boolean alive, boolean spawnable) {
        this.entityClass = entityClass;
        this.alive = alive;
        this.spawnable = spawnable;
    }

    /** The interface entities of this type implement; CraftWorld.createEntity takes it. */
    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    public boolean isAlive() {
        return alive;
    }

    /** Whether CraftWorld.createEntity can make one; players join and items are dropped instead. */
    public boolean isSpawnable() {
        return spawnable;
    }

    /** The numeric id of servers before 1.11; this server has none, so -1. */
    @Deprecated
    public short getTypeId() {
        return -1;
    }
}
