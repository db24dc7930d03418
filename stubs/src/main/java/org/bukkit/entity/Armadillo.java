// Stand-in for the Bukkit API (org.bukkit.entity.Armadillo): only the members this plug-in calls.
package org.bukkit.entity;

public interface Armadillo extends Animals {
}
