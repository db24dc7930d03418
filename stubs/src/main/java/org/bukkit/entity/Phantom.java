// Stand-in for the Bukkit API (org.bukkit.entity.Phantom): only the members this plug-in calls.
package org.bukkit.entity;

public interface Phantom extends LivingEntity {
    int getSize();

    void setSize(int size);
}
