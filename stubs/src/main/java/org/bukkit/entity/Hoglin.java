// Stand-in for the Bukkit API (org.bukkit.entity.Hoglin): only the members this plug-in calls.
package org.bukkit.entity;

public interface Hoglin extends Animals {
    boolean isImmuneToZombification();

    void setImmuneToZombification(boolean flag);

    boolean isAbleToBeHunted();

    void setIsAbleToBeHunted(boolean flag);

    int getConversionTime();

    void setConversionTime(int time);

    boolean isConverting();
}
