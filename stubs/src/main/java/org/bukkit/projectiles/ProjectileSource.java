// Stand-in for the Bukkit API (org.bukkit.projectiles.ProjectileSource): what can shoot a projectile; no member is called.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
