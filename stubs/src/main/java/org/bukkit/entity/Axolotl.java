// Stand-in for the Bukkit API (org.bukkit.entity.Axolotl): only the members this plug-in calls.
package org.bukkit.entity;

public interface Axolotl extends Animals {
    boolean isPlayingDead();

    void setPlayingDead(boolean playingDead);

    Variant getVariant();

    void setVariant(Variant variant);

    enum Variant {
        LUCY, WILD, GOLD, CYAN, BLUE
    }
}
