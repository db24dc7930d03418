// Stand-in for the Bukkit API (org.bukkit.entity.Creaking): only the members this plug-in calls.
package org.bukkit.entity;

public interface Creaking extends LivingEntity {
}
