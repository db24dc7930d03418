// Stand-in for the Bukkit API (org.bukkit.entity.Cat): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Keyed;

public interface Cat extends Tameable {
    Type getCatType();

    void setCatType(Type type);

    DyeColor getCollarColor();

    void setCollarColor(DyeColor color);

    // A registry entry (Registry.CAT_VARIANT); toString() gives its name, e.g. TABBY.
    interface Type extends Keyed {
    }
}
