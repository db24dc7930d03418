// Stand-in for the Bukkit API (org.bukkit.entity.Wither): only the members this plug-in calls.
package org.bukkit.entity;

public interface Wither extends LivingEntity {
    int getInvulnerabilityTicks();

    void setInvulnerabilityTicks(int ticks);
}
