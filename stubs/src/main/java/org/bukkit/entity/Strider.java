// Stand-in for the Bukkit API (org.bukkit.entity.Strider): only the members this plug-in calls.
package org.bukkit.entity;

public interface Strider extends Animals {
    boolean isShivering();

    void setShivering(boolean shivering);

    boolean hasSaddle();

    void setSaddle(boolean saddled);
}
