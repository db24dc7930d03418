// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, AnimalTamer, InventoryHolder {
    PlayerInventory getInventory();

    void closeInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);
}
