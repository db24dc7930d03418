// Stand-in for the Bukkit API (org.bukkit.entity.IronGolem): only the members this plug-in calls.
package org.bukkit.entity;

public interface IronGolem extends LivingEntity {
    boolean isPlayerCreated();

    void setPlayerCreated(boolean playerCreated);
}
