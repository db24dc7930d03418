// Stand-in for the Bukkit API (org.bukkit.entity.ZombieHorse): only the members this plug-in calls.
package org.bukkit.entity;

public interface ZombieHorse extends AbstractHorse {
}
