// Stand-in for the Bukkit API (org.bukkit.entity.Warden): only the members this plug-in calls.
package org.bukkit.entity;

public interface Warden extends LivingEntity {
    int getAnger(Entity entity);

    void setAnger(Entity entity, int anger);
}
