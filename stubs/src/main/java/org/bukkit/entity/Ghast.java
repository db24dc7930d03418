// Stand-in for the Bukkit API (org.bukkit.entity.Ghast): only the members this plug-in calls.
package org.bukkit.entity;

public interface Ghast extends LivingEntity {
    boolean isCharging();

    void setCharging(boolean flag);
}
