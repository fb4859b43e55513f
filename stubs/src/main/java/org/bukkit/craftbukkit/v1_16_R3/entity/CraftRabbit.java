// Stand-in for CraftBukkit's CraftRabbit (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Rabbit;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftRabbit extends CraftLivingEntity implements Rabbit {

    public CraftRabbit(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Type getRabbitType() {
        return getVariant("RabbitType", Type.values());
    }
}
