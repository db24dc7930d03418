// Stand-in for the Bukkit API (org.bukkit.entity.Bogged): only the members this plug-in calls.
package org.bukkit.entity;

public interface Bogged extends LivingEntity {
}
