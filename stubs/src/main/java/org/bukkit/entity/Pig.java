// Stand-in for the Bukkit API (org.bukkit.entity.Pig): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Keyed;
import org.bukkit.RegistryAware;

public interface Pig extends Animals {
    boolean hasSaddle();

    void setSaddle(boolean saddled);

    Variant getVariant();

    void setVariant(Variant variant);

    // A registry entry (Registry.PIG_VARIANT).
    interface Variant extends Keyed, RegistryAware {
    }
}
