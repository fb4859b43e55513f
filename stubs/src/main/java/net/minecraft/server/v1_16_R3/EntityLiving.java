// Stand-in for Minecraft's living entity (v1_16_R3; only what AuraAPI and CraftBukkit reach).
package net.minecraft.server.v1_16_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityLiving extends Entity {
    private static final float MAX_HEALTH = 20F;

    private float health = MAX_HEALTH;

    public EntityLiving(EntityType type, WorldServer world) {
        super(type, world);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return MAX_HEALTH;
    }

    /** Kept within 0 and the maximum. Reaching 0 fires EntityDeathEvent and takes the entity out of its world. */
    public void setHealth(float health) {
        boolean alive = this.health > 0;
        this.health = Math.max(0F, Math.min(health, MAX_HEALTH));
        if (alive && this.health == 0) {
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent((LivingEntity) getBukkitEntity()));
            die();
        }
    }

    @Override
    protected void saveData(NBTTagCompound tag) {
        tag.setFloat("Health", health);
    }

    @Override
    protected void loadData(NBTTagCompound tag) {
        if (tag.hasKey("Health")) {
            health = Math.max(0F, Math.min(tag.getFloat("Health"), MAX_HEALTH));
        }
    }

    @Override
    protected boolean isOwnKey(String key) {
        return key.equals("Health") || super.isOwnKey(key);
    }
}
