// Stand-in for the Bukkit API (org.bukkit.entity.Breeze): only the members this plug-in calls.
package org.bukkit.entity;

public interface Breeze extends LivingEntity {
}
