// Stand-in for the Bukkit/Paper API (org.bukkit.OfflinePlayer): only the members this plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
