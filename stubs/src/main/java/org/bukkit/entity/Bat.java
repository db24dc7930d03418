// Stand-in for the Bukkit API (org.bukkit.entity.Bat): only the members this plug-in calls.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
    boolean isAwake();

    void setAwake(boolean state);
}
