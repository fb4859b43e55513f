// Stand-in for CraftBukkit's CraftBoat (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.Boat;

public class CraftBoat extends CraftEntity implements Boat {

    public CraftBoat(Entity entity) {
        super(entity);
    }
}
