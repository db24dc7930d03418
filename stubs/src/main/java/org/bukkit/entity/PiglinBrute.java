// Stand-in for the Bukkit API (org.bukkit.entity.PiglinBrute): only the members this plug-in calls.
package org.bukkit.entity;

public interface PiglinBrute extends Ageable {
}
