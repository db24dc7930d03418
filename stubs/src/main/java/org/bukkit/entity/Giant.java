// Stand-in for the Bukkit API (org.bukkit.entity.Giant): only the members this plug-in calls.
package org.bukkit.entity;

public interface Giant extends LivingEntity {
}
