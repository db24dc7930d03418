// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    double getHealth();

    void setHealth(double health);

    AttributeInstance getAttribute(Attribute attribute);

    EntityEquipment getEquipment();

    boolean isLeashed();

    boolean setLeashHolder(Entity holder);

    boolean isInvisible();

    void setInvisible(boolean invisible);

    boolean hasAI();

    void setAI(boolean ai);
}
