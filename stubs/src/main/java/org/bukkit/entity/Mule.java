// Stand-in for the Bukkit API (org.bukkit.entity.Mule): only the members this plug-in calls.
package org.bukkit.entity;

public interface Mule extends ChestedHorse {
}
