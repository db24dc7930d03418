// Stand-in for the Bukkit API (org.bukkit.entity.MushroomCow): only the members this plug-in calls.
package org.bukkit.entity;

public interface MushroomCow extends Animals {
    Variant getVariant();

    void setVariant(Variant variant);

    enum Variant {
        RED, BROWN
    }
}
