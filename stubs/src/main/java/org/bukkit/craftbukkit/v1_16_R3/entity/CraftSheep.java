// Stand-in for CraftBukkit's CraftSheep (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.DyeColor;
import org.bukkit.entity.Sheep;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftSheep extends CraftLivingEntity implements Sheep {

    public CraftSheep(EntityLiving entity) {
        super(entity);
    }

    @Override
    public DyeColor getColor() {
        return getVariant("Color", DyeColor.values());
    }
}
