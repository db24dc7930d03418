// Stand-in for the Bukkit API (org.bukkit.entity.Piglin): only the members this plug-in calls.
package org.bukkit.entity;

public interface Piglin extends Ageable {
    boolean isAbleToHunt();

    void setIsAbleToHunt(boolean flag);
}
