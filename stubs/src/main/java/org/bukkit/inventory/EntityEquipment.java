// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment): only the members this plug-in calls.
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);
}
