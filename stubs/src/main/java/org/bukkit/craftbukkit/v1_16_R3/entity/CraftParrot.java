// Stand-in for CraftBukkit's CraftParrot (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Parrot;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftParrot extends CraftLivingEntity implements Parrot {

    public CraftParrot(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Variant getVariant() {
        return getVariant("Variant", Variant.values());
    }
}
