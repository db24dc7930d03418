// Stand-in for the Bukkit API (org.bukkit.RegistryAware): only the members this plug-in calls.
package org.bukkit;

public interface RegistryAware {
    NamespacedKey getKeyOrThrow();

    boolean isRegistered();
}
