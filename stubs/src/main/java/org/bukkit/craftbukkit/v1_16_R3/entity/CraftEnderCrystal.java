// Stand-in for CraftBukkit's CraftEnderCrystal (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.EnderCrystal;

public class CraftEnderCrystal extends CraftEntity implements EnderCrystal {

    public CraftEnderCrystal(Entity entity) {
        super(entity);
    }
}
