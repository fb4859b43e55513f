// Stand-in for CraftBukkit's CraftZombie (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftLivingEntity implements Zombie {

    public CraftZombie(EntityLiving entity) {
        super(entity);
    }
}
