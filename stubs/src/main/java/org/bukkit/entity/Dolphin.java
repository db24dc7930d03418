// Stand-in for the Bukkit API (org.bukkit.entity.Dolphin): only the members this plug-in calls.
package org.bukkit.entity;

public interface Dolphin extends LivingEntity {
}
