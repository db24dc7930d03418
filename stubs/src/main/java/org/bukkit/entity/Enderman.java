// Stand-in for the Bukkit API (org.bukkit.entity.Enderman): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;

public interface Enderman extends LivingEntity {
    BlockData getCarriedBlock();

    void setCarriedBlock(BlockData blockData);
}
