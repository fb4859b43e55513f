// Stand-in for CraftBukkit's CraftPig (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Pig;

public class CraftPig extends CraftLivingEntity implements Pig {

    public CraftPig(EntityLiving entity) {
        super(entity);
    }
}
