// Stand-in for CraftBukkit's CraftBee (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Bee;

/** Its flags are kept in the handle's state. */
public class CraftBee extends CraftLivingEntity implements Bee {

    public CraftBee(EntityLiving entity) {
        super(entity);
    }

    @Override
    public boolean hasNectar() {
        return getHandle().getData().getBoolean("HasNectar");
    }

    @Override
    public int getAnger() {
        return getHandle().getData().getInt("Anger");
    }
}
