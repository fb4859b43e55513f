// Stand-in for CraftBukkit's CraftStrider (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Strider;

/** Its flags are kept in the handle's state. */
public class CraftStrider extends CraftLivingEntity implements Strider {

    public CraftStrider(EntityLiving entity) {
        super(entity);
    }

    @Override
    public boolean isShivering() {
        return getHandle().getData().getBoolean("Shivering");
    }
}
