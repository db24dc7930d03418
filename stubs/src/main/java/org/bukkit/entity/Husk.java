// Stand-in for the Bukkit API (org.bukkit.entity.Husk): only the members this plug-in calls.
package org.bukkit.entity;

public interface Husk extends Zombie {
}
