// Stand-in for the Bukkit API (org.bukkit.entity.Egg): only the members this plug-in calls.
package org.bukkit.entity;

public interface Egg extends ThrowableProjectile {
}
