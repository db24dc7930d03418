// Stand-in for the Bukkit API (org.bukkit.entity.Cow): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Keyed;
import org.bukkit.RegistryAware;

public interface Cow extends Animals {
    Variant getVariant();

    void setVariant(Variant variant);

    // A registry entry (Registry.COW_VARIANT).
    interface Variant extends Keyed, RegistryAware {
    }
}
