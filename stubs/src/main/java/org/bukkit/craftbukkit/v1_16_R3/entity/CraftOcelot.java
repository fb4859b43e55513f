// Stand-in for CraftBukkit's CraftOcelot (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Ocelot;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftOcelot extends CraftLivingEntity implements Ocelot {

    public CraftOcelot(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Type getCatType() {
        return getVariant("CatType", Type.values());
    }
}
