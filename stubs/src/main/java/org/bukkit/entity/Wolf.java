// Stand-in for the Bukkit API (org.bukkit.entity.Wolf): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Keyed;
import org.bukkit.RegistryAware;

public interface Wolf extends Tameable {
    boolean isAngry();

    void setAngry(boolean angry);

    boolean isInterested();

    void setInterested(boolean interested);

    DyeColor getCollarColor();

    void setCollarColor(DyeColor color);

    Variant getVariant();

    void setVariant(Variant variant);

    // A registry entry (Registry.WOLF_VARIANT).
    interface Variant extends Keyed, RegistryAware {
    }
}
