// Stand-in for the Bukkit API (org.bukkit.entity.Arrow): only the members this plug-in calls.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
