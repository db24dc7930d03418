// Stand-in for the Bukkit API (org.bukkit.spawner.TrialSpawnerConfiguration).
package org.bukkit.spawner;

public interface TrialSpawnerConfiguration extends BaseSpawner {
}
