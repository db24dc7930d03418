// Stand-in for MythicMobs' egg manager (reached as getMobManager().getEggManager()): gives a player eggs of a
// mythic mob type.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EggManager {
    EggManager() {
    }

    /**
     * Puts amount eggs of the type, named by its internal name, into the player's inventory and drops
     * at the player's feet what does not fit. True when all of them went into the inventory.
     */
    public boolean giveMythicEgg(MythicMob type, Player player, int amount) {
        if (amount < 1) {
            return false;
        }
        ItemStack egg = new ItemStack(Material.PIG_SPAWN_EGG, amount);
        ItemMeta meta = egg.getItemMeta();
        meta.setDisplayName(type.getInternalName());
        egg.setItemMeta(meta);
        Map<Integer, ItemStack> left = player.getInventory().addItem(egg);
        for (ItemStack rest : left.values()) {
            player.getWorld().dropItem(player.getLocation(), rest);
        }
        return left.isEmpty();
    }
}
