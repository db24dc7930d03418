// Stand-in for the Bukkit API (org.bukkit.entity.Creeper): only the members this plug-in calls.
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
    boolean isPowered();

    void setPowered(boolean value);

    int getMaxFuseTicks();

    void setMaxFuseTicks(int ticks);

    int getFuseTicks();

    void setFuseTicks(int ticks);

    int getExplosionRadius();

    void setExplosionRadius(int radius);
}
