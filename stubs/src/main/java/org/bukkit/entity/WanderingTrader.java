// Stand-in for the Bukkit API (org.bukkit.entity.WanderingTrader): only the members this plug-in calls.
package org.bukkit.entity;

public interface WanderingTrader extends Ageable {
    int getDespawnDelay();

    void setDespawnDelay(int despawnDelay);
}
