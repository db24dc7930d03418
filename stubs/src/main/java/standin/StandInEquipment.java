// Stand-in host (in place of the server's entity equipment): what a mob holds, in memory.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StandInEquipment implements EntityEquipment {
    private ItemStack mainHand = new ItemStack(Material.AIR, 0);
    private ItemStack offHand = new ItemStack(Material.AIR, 0);

    @Override
    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        mainHand = item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    @Override
    public ItemStack getItemInOffHand() {
        return offHand;
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = item == null ? new ItemStack(Material.AIR, 0) : item;
    }
}
