// Stand-in for the Bukkit API (org.bukkit.entity.Drowned): only the members this plug-in calls.
package org.bukkit.entity;

public interface Drowned extends Zombie {
}
