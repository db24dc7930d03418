/*
 * Checks whether an ItemStack counts as a capsule. The material must equal the configured
 * capsuleProjectileType. The display name and the lore are compared only when they are set in
 * config. The check returns false at the first mismatch and true when every configured check
 * passes. The punch path of CapsuleCollisionEvent uses it on the main-hand item.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.utility.TextFormattingManager
import java.util.Locale
import org.bukkit.Material
import org.bukkit.inventory.ItemStack

class CapsuleItemCheckEvent(
    private val plugin: MobsToEggs,
    private val targetItemStack: ItemStack
) {
    fun onCapsuleItemCheck(): Boolean {
        // A wrong material fails at once, before item meta is read.
        if (targetItemStack.type != Material.valueOf(GetConfigValue(plugin).capsuleProjectileType)) {
            return false
        }

        if (GetConfigValue(plugin).capsuleName.isNotEmpty()) {
            val itemMeta = targetItemStack.itemMeta

            // The item's display name is compared, ignoring case, with the configured name after
            // TextFormattingManager.color has formatted it.
            if (!itemMeta!!.displayName.equals(
                    TextFormattingManager.color(GetConfigValue(plugin).capsuleName),
                    ignoreCase = true
                )
            ) {
                return false
            }
        }

        // The lore check runs only when lore is configured. An item without meta has no lore and
        // fails it.
        if (GetConfigValue(plugin).capsuleLore.isNotEmpty()) {
            
            // When meta is present but has no lore, the check fails here. Null meta falls through
            // to the comparison below, where the null lore list fails.
            val itemMeta = targetItemStack.itemMeta

            if (itemMeta != null) {
                if (!itemMeta.hasLore()) {
                    return false
                }
            }

            // Lore is compared case-insensitively
            val capsuleLore = GetConfigValue(plugin).capsuleLore.map { 
                TextFormattingManager.color(it).uppercase(Locale.ROOT) 
            }
            val itemLore = targetItemStack.itemMeta?.lore?.map {
                it.uppercase(Locale.ROOT)
            }

            // This is list equality, so the line count and order must match. For example, a
            // two-line config fails an item that has the same two lines swapped, or a third line
            // added.
            if (itemLore != capsuleLore) {
                return false
            }
        }

        return true
    }
}
