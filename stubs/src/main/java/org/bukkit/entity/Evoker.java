// Stand-in for the Bukkit API (org.bukkit.entity.Evoker): only the members this plug-in calls.
package org.bukkit.entity;

public interface Evoker extends LivingEntity {
}
