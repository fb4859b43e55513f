// Stand-in for CraftBukkit's CraftWolf (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Wolf;

/** Its flags are kept in the handle's state. */
public class CraftWolf extends CraftLivingEntity implements Wolf {

    public CraftWolf(EntityLiving entity) {
        super(entity);
    }

    @Override
    public boolean isAngry() {
        return getHandle().getData().getBoolean("Angry");
    }
}
