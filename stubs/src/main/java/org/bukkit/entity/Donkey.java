// Stand-in for the Bukkit API (org.bukkit.entity.Donkey): only the members this plug-in calls.
package org.bukkit.entity;

public interface Donkey extends ChestedHorse {
}
