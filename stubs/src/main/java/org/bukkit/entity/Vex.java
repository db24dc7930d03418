// Stand-in for the Bukkit API (org.bukkit.entity.Vex): only the members this plug-in calls.
package org.bukkit.entity;

public interface Vex extends LivingEntity {
    boolean isCharging();

    void setCharging(boolean charging);

    int getLifeTicks();

    void setLifeTicks(int lifeTicks);
}
