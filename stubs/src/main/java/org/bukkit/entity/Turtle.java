// Stand-in for the Bukkit API (org.bukkit.entity.Turtle): only the members this plug-in calls.
package org.bukkit.entity;

public interface Turtle extends Animals {
}
