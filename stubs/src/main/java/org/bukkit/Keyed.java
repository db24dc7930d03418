// Stand-in for the Bukkit API (org.bukkit.Keyed): what has a namespaced key.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
