// Stand-in for the Bukkit API (org.bukkit.entity.Silverfish): only the members this plug-in calls.
package org.bukkit.entity;

public interface Silverfish extends LivingEntity {
}
