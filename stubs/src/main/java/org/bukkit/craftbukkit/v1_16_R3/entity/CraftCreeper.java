// Stand-in for CraftBukkit's CraftCreeper (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Creeper;

/** Its flags are kept in the handle's state. */
public class CraftCreeper extends CraftLivingEntity implements Creeper {

    public CraftCreeper(EntityLiving entity) {
        super(entity);
    }

    @Override
    public boolean isPowered() {
        return getHandle().getData().getBoolean("powered");
    }
}
