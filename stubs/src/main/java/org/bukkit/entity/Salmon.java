// Stand-in for the Bukkit API (org.bukkit.entity.Salmon): only the members this plug-in calls.
package org.bukkit.entity;

public interface Salmon extends LivingEntity {
}
