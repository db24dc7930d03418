// Stand-in for the Bukkit API (org.bukkit.entity.Illusioner): only the members this plug-in calls.
package org.bukkit.entity;

public interface Illusioner extends LivingEntity {
}
