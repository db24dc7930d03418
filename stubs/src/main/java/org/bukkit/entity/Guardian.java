// Stand-in for the Bukkit API (org.bukkit.entity.Guardian): only the members this plug-in calls.
package org.bukkit.entity;

public interface Guardian extends LivingEntity {
}
