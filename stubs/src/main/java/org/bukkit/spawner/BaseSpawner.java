// Stand-in for the Bukkit API (org.bukkit.spawner.BaseSpawner).
package org.bukkit.spawner;

import org.bukkit.entity.EntityType;

public interface BaseSpawner {
    EntityType getSpawnedType();

    void setSpawnedType(EntityType type);
}
