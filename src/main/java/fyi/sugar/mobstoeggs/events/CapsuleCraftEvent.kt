/*
 * Stops players from crafting the capsule item when config permissions are on and they lack
 * mobstoeggs.crafting.capsule. A craft counts as a capsule craft when isSimilar matches the recipe
 * result against a freshly built capsule item. Non-player clickers and every other recipe go
 * through unchanged.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.CapsuleData
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.data.GetLanguageData
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.CraftItemEvent

class CapsuleCraftEvent(private val plugin: MobsToEggs) : Listener {

    @EventHandler
    fun onCraftingCapsule(event: CraftItemEvent) {

        val playerClicker = event.whoClicked
        val recipe = event.recipe

        if (playerClicker !is Player) return

        // Only recipes whose result is a capsule item, in any amount, are checked. Other crafts
        // pass untouched.
        if (!recipe.result.isSimilar(CapsuleData(plugin).setCapsuleData())) {
            return
        }

        if (GetConfigValue(plugin).globalValuesUsePermissions) {

            // Only players who fail the permission are stopped. With permissions turned off in
            // config, anyone may craft capsules.
            if (!playerClicker.hasPermission("mobstoeggs.crafting.capsule")) {
                playerClicker.sendMessage(GetLanguageData(plugin).craftingFailNoPermission)
                playerClicker.closeInventory()

                // Cancelling the event stops the craft, so no capsule is produced. Closing the
                // inventory just before this also shuts the crafting screen.
                event.isCancelled = true

                return
            }
        }
    }
}
