// Stand-in for the Bukkit API (org.bukkit.entity.Witch): only the members this plug-in calls.
package org.bukkit.entity;

public interface Witch extends LivingEntity {
}
