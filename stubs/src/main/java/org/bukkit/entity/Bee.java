// Stand-in for the Bukkit API (org.bukkit.entity.Bee): only the members this plug-in calls.
package org.bukkit.entity;

public interface Bee extends Animals {
    boolean hasNectar();

    void setHasNectar(boolean nectar);

    boolean hasStung();

    void setHasStung(boolean stung);

    int getAnger();

    void setAnger(int anger);

    int getCannotEnterHiveTicks();

    void setCannotEnterHiveTicks(int ticks);
}
