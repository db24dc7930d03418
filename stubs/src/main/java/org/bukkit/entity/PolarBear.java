// Stand-in for the Bukkit API (org.bukkit.entity.PolarBear): only the members this plug-in calls.
package org.bukkit.entity;

public interface PolarBear extends Animals {
}
