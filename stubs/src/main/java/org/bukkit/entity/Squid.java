// Stand-in for the Bukkit API (org.bukkit.entity.Squid): only the members this plug-in calls.
package org.bukkit.entity;

public interface Squid extends LivingEntity {
}
