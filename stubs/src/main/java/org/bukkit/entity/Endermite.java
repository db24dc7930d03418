// Stand-in for the Bukkit API (org.bukkit.entity.Endermite): only the members this plug-in calls.
package org.bukkit.entity;

public interface Endermite extends LivingEntity {
}
