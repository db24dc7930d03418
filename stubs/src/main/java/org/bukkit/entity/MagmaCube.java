// Stand-in for the Bukkit API (org.bukkit.entity.MagmaCube): only the members this plug-in calls.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
