// Stand-in for the Bukkit API (org.bukkit.spawner.Spawner).
package org.bukkit.spawner;

public interface Spawner extends BaseSpawner {
}
