// Stand-in for CraftBukkit's CraftTraderLlama (v1_16_R3; AuraAPI only casts to it).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.TraderLlama;

public class CraftTraderLlama extends CraftLlama implements TraderLlama {

    public CraftTraderLlama(EntityLiving entity) {
        super(entity);
    }
}
