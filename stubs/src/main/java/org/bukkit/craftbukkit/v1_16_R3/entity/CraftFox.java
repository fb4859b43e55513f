// Stand-in for CraftBukkit's CraftFox (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Fox;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftFox extends CraftLivingEntity implements Fox {

    public CraftFox(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Type getFoxType() {
        return getVariant("Type", Type.values());
    }
}
