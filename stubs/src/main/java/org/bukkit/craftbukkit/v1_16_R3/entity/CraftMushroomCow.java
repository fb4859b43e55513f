// Stand-in for CraftBukkit's CraftMushroomCow (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.MushroomCow;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftMushroomCow extends CraftLivingEntity implements MushroomCow {

    public CraftMushroomCow(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Variant getVariant() {
        return getVariant("Type", Variant.values());
    }
}
