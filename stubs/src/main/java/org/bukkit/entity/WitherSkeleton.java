// Stand-in for the Bukkit API (org.bukkit.entity.WitherSkeleton): only the members this plug-in calls.
package org.bukkit.entity;

public interface WitherSkeleton extends LivingEntity {
}
