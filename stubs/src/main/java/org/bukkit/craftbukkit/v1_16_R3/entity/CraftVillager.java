// Stand-in for CraftBukkit's CraftVillager (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityLiving;

import org.bukkit.entity.Villager;

/** Its variant is kept in the handle's state (see CraftEntity.getVariant). */
public class CraftVillager extends CraftLivingEntity implements Villager {

    public CraftVillager(EntityLiving entity) {
        super(entity);
    }

    @Override
    public Profession getProfession() {
        return getVariant("Profession", Profession.values());
    }
}
