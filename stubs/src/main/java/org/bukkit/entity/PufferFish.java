// Stand-in for the Bukkit API (org.bukkit.entity.PufferFish): only the members this plug-in calls.
package org.bukkit.entity;

public interface PufferFish extends LivingEntity {
    int getPuffState();

    void setPuffState(int state);
}
