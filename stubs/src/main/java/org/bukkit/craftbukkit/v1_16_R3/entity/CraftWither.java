// Stand-in for CraftBukkit's CraftWither (v1_16_R3; AuraAPI only casts to it).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Wither;

public class CraftWither extends CraftLivingEntity implements Wither {

    public CraftWither(EntityLiving entity) {
        super(entity);
    }
}
