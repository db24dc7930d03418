// Stand-in for the Bukkit API (org.bukkit.entity.Cod): only the members this plug-in calls.
package org.bukkit.entity;

public interface Cod extends LivingEntity {
}
