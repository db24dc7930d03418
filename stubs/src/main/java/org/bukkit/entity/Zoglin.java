// Stand-in for the Bukkit API (org.bukkit.entity.Zoglin): only the members this plug-in calls.
package org.bukkit.entity;

public interface Zoglin extends Ageable {
}
