// Stand-in for the Bukkit API (org.bukkit.entity.Pillager): only the members this plug-in calls.
package org.bukkit.entity;

public interface Pillager extends LivingEntity {
}
