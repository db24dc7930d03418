// Stand-in for the Bukkit API (org.bukkit.entity.Allay): only the members this plug-in calls.
package org.bukkit.entity;

public interface Allay extends LivingEntity {
    long getDuplicationCooldown();

    void setDuplicationCooldown(long cooldown);
}
