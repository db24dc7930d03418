// Stand-in for the Bukkit API (org.bukkit.entity.Stray): only the members this plug-in calls.
package org.bukkit.entity;

public interface Stray extends LivingEntity {
}
