// Stand-in for the Bukkit API (org.bukkit.entity.Slime): only the members this plug-in calls.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
    int getSize();

    void setSize(int sz);
}
