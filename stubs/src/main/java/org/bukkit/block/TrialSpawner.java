// Stand-in for the Bukkit API (org.bukkit.block.TrialSpawner): only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.spawner.TrialSpawnerConfiguration;

public interface TrialSpawner extends BlockState {
    TrialSpawnerConfiguration getNormalConfiguration();

    TrialSpawnerConfiguration getOminousConfiguration();
}
