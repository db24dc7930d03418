// Stand-in for the Bukkit API (org.bukkit.entity.Blaze): only the members this plug-in calls.
package org.bukkit.entity;

public interface Blaze extends LivingEntity {
}
