// Stand-in for Minecraft's server entity (v1_16_R3; only what AuraAPI and CraftBukkit reach).
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.entity.EntityType;

/**
 * An entity of one type. What only some kinds have (a sheep's colour, a bee's anger, ...) and any other key
 * it was loaded with is kept as tags in {@link #getData()}, and saved with it.
 */
public class Entity {
    private static final List<String> KEYS = Arrays.asList("id", "Pos", "Rotation", "UUID", "CustomName", "Invulnerable");

    private final EntityType type;
    private WorldServer world;
    protected UUID uniqueID = UUID.randomUUID();
    private double locX;
    private double locY;
    private double locZ;
    private float yaw;
    private float pitch;
    private String customName;
    private boolean invulnerable;
    private NBTTagCompound data = new NBTTagCompound();
    private CraftEntity bukkitEntity;

    public Entity(EntityType type, WorldServer world) {
        this.type = type;
        this.world = world;
    }

    public EntityType getType() {
        return type;
    }

    public WorldServer getWorld() {
        return world;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    public double locX() {
        return locX;
    }

    public double locY() {
        return locY;
    }

    public double locZ() {
        return locZ;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public String getCustomName() {
        return customName;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public NBTTagCompound getData() {
        return data;
    }

    /** Moves the entity; an entity that is in its world moves along to the new one. */
    public void setLocation(WorldServer world, double x, double y, double z, float yaw, float pitch) {
        if (world != this.world && this.world.getEntities().contains(this)) {
            this.world.removeEntity(this);
            world.addEntity(this);
        }
        this.world = world;
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Takes the entity out of its world. */
    public void die() {
        world.removeEntity(this);
    }

    public CraftEntity getBukkitEntity() {
        if (bukkitEntity == null) {
            bukkitEntity = CraftEntity.getEntity(this);
        }
        return bukkitEntity;
    }

    /** Writes the entity into the tag: "id", "Pos", "Rotation", "UUID" (int[4]), name, flags and its state. */
    public void a_(NBTTagCompound tag) {
        tag.setString("id", "minecraft:" + type.name().toLowerCase(Locale.ROOT));
        NBTTagList pos = new NBTTagList();
        pos.add(new NBTTagDouble(locX));
        pos.add(new NBTTagDouble(locY));
        pos.add(new NBTTagDouble(locZ));
        tag.set("Pos", pos);
        NBTTagList rotation = new NBTTagList();
        rotation.add(new NBTTagFloat(yaw));
        rotation.add(new NBTTagFloat(pitch));
        tag.set("Rotation", rotation);
        long most = uniqueID.getMostSignificantBits();
        long least = uniqueID.getLeastSignificantBits();
        tag.setIntArray("UUID", new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
        if (customName != null) {
            tag.setString("CustomName", customName);
        }
        tag.setBoolean("Invulnerable", invulnerable);
        for (String key : data.getKeys()) {
            tag.set(key, data.get(key));
        }
        saveData(tag);
    }

    /** Reads what {@link #a_} writes; "id" is ignored, as the type is fixed. Every other key becomes state. */
    public void load(NBTTagCompound tag) {
        if (tag.get("Pos") instanceof NBTTagList && ((NBTTagList) tag.get("Pos")).size() == 3) {
            NBTTagList pos = (NBTTagList) tag.get("Pos");
            setLocation(world, number(pos, 0).doubleValue(), number(pos, 1).doubleValue(), number(pos, 2).doubleValue(), yaw, pitch);
        }
        if (tag.get("Rotation") instanceof NBTTagList && ((NBTTagList) tag.get("Rotation")).size() == 2) {
            NBTTagList rotation = (NBTTagList) tag.get("Rotation");
            yaw = number(rotation, 0).floatValue();
            pitch = number(rotation, 1).floatValue();
        }
        int[] uuid = tag.getIntArray("UUID");
        if (uuid.length == 4) {
            uniqueID = new UUID((long) uuid[0] << 32 | uuid[1] & 0xFFFFFFFFL, (long) uuid[2] << 32 | uuid[3] & 0xFFFFFFFFL);
        }
        customName = tag.hasKey("CustomName") ? tag.getString("CustomName") : null;
        invulnerable = tag.getBoolean("Invulnerable");
        data = new NBTTagCompound();
        for (String key : tag.getKeys()) {
            if (!isOwnKey(key)) {
                data.set(key, tag.get(key));
            }
        }
        loadData(tag);
    }

    /** Writes the keys a subclass keeps in fields. */
    protected void saveData(NBTTagCompound tag) {
    }

    /** Reads the keys a subclass keeps in fields. */
    protected void loadData(NBTTagCompound tag) {
    }

    /** Whether the key is kept in a field rather than as state. */
    protected boolean isOwnKey(String key) {
        return KEYS.contains(key);
    }

    private static Number number(NBTTagList list, int index) {
        Object value = list.get(index).value();
        return value instanceof Number ? (Number) value : 0;
    }
}
