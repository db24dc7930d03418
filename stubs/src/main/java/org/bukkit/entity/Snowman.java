// Stand-in for the Bukkit API (org.bukkit.entity.Snowman): only the members this plug-in calls.
package org.bukkit.entity;

public interface Snowman extends LivingEntity {
    boolean isDerp();

    void setDerp(boolean derpMode);
}
