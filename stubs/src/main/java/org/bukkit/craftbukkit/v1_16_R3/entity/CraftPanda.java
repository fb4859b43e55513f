// Stand-in for CraftBukkit's CraftPanda (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Panda;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftPanda extends CraftLivingEntity implements Panda {

    public CraftPanda(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Gene getMainGene() {
        return getVariant("MainGene", Gene.values());
    }
}
