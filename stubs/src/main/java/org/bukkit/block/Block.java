// Stand-in for the Bukkit API (org.bukkit.block.Block): only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    World getWorld();

    Location getLocation();

    BlockState getState();
}
