// Stand-in for the Bukkit API (org.bukkit.entity.EnderPearl): only the members this plug-in calls.
package org.bukkit.entity;

public interface EnderPearl extends ThrowableProjectile {
}
