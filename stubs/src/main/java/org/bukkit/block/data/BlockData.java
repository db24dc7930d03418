// Stand-in for the Bukkit API (org.bukkit.block.data.BlockData): only the member this plug-in calls.
package org.bukkit.block.data;

public interface BlockData {
    String getAsString(boolean hideUnspecified);
}
