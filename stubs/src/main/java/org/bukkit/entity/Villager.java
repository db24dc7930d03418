// Stand-in for the Bukkit API (org.bukkit.entity.Villager): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Keyed;

public interface Villager extends Ageable {
    int getVillagerExperience();

    void setVillagerExperience(int experience);

    // A registry entry (Registry.VILLAGER_PROFESSION); toString() gives its name, e.g. FARMER.
    interface Profession extends Keyed {
    }

    // A registry entry (Registry.VILLAGER_TYPE); toString() gives its name, e.g. PLAINS.
    interface Type extends Keyed {
    }
}
