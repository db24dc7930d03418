// Stand-in for the Bukkit/Paper API (org.bukkit.OfflinePlayer): only the members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.AnimalTamer;

public interface OfflinePlayer extends AnimalTamer {
}
