// Stand-in for the Bukkit API (org.bukkit.entity.AbstractHorse): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface AbstractHorse extends Tameable, InventoryHolder {
    Inventory getInventory();
}
