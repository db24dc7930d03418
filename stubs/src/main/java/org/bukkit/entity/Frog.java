// Stand-in for the Bukkit API (org.bukkit.entity.Frog): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Keyed;
import org.bukkit.RegistryAware;

public interface Frog extends Animals {
    Variant getVariant();

    void setVariant(Variant variant);

    // A registry entry (Registry.FROG_VARIANT).
    interface Variant extends Keyed, RegistryAware {
    }
}
