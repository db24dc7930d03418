// Stand-in for the Bukkit API (org.bukkit.entity.Chicken): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Keyed;
import org.bukkit.RegistryAware;

public interface Chicken extends Animals {
    Variant getVariant();

    void setVariant(Variant variant);

    // A registry entry (Registry.CHICKEN_VARIANT).
    interface Variant extends Keyed, RegistryAware {
    }
}
