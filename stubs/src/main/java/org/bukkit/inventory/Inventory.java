// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    boolean containsAtLeast(ItemStack item, int amount);

    boolean contains(Material material, int amount);

    ItemStack[] getContents();

    boolean isEmpty();

    InventoryHolder getHolder();
}
