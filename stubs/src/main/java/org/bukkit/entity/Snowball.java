// Stand-in for the Bukkit API (org.bukkit.entity.Snowball): only the members this plug-in calls.
package org.bukkit.entity;

public interface Snowball extends ThrowableProjectile {
}
