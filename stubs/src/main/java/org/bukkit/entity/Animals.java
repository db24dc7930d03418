// Stand-in for the Bukkit API (org.bukkit.entity.Animals): only the members this plug-in calls.
package org.bukkit.entity;

public interface Animals extends Ageable {
    int getLoveModeTicks();

    void setLoveModeTicks(int ticks);
}
