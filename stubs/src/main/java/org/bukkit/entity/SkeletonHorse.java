// Stand-in for the Bukkit API (org.bukkit.entity.SkeletonHorse): only the members this plug-in calls.
package org.bukkit.entity;

public interface SkeletonHorse extends AbstractHorse {
    boolean isTrapped();

    void setTrapped(boolean trapped);

    int getTrapTime();

    void setTrapTime(int trapTime);
}
