// Stand-in for the Bukkit API (org.bukkit.entity.Ravager): only the members this plug-in calls.
package org.bukkit.entity;

public interface Ravager extends LivingEntity {
}
