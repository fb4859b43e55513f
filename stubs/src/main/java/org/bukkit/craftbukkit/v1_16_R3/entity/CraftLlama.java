// Stand-in for CraftBukkit's CraftLlama (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Llama;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftLlama extends CraftLivingEntity implements Llama {

    public CraftLlama(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Color getColor() {
        return getVariant("Variant", Color.values());
    }
}
