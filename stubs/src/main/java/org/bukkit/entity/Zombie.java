// Stand-in for the Bukkit API (org.bukkit.entity.Zombie): only the members this plug-in calls.
package org.bukkit.entity;

public interface Zombie extends Ageable {
    boolean isConverting();

    int getConversionTime();

    void setConversionTime(int time);

    boolean canBreakDoors();

    void setCanBreakDoors(boolean flag);
}
