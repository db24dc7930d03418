/*
 * Gives a player a given number of capsules built by CapsuleData, either placed in their inventory
 * or dropped at their location. It is not a listener: a caller builds it and calls onCapsuleCreate
 * once.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.CapsuleData
import fyi.sugar.mobstoeggs.data.GetLanguageData
import fyi.sugar.mobstoeggs.utility.TextFormattingManager
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class CapsuleCreateEvent(
    private val plugin: MobsToEggs,
    private val amount: Int,
    private val targetPlayer: Player,
    private val dropOnGround: Boolean
) {

    fun onCapsuleCreate() {
        val capsuleItem = CapsuleData(plugin).setCapsuleData()

        // The whole amount goes on a single stack, and addItem or the drop below splits it as
        // needed.
        capsuleItem.amount = amount

        if (!dropOnGround) {
            // Whatever does not fit into the inventory is dropped at the player's feet
            val capsulesToDrop = targetPlayer.inventory.addItem(capsuleItem)

            // addItem returns the leftovers that did not fit. For example, 64 capsules offered to
            // an inventory with room for 40 leaves 24 to drop here.
            for (item in capsulesToDrop.values) {
                targetPlayer.world.dropItemNaturally(
                    targetPlayer.location,
                    item
                )
            }
            // The creation message is sent only in the inventory branch. With dropOnGround, the
            // whole stack is dropped and no message is sent.
            targetPlayer.sendMessage(
                TextFormattingManager.color(
                    GetLanguageData(plugin).getCatchCapsuleCreated(amount)
                )
            )
        } else {
            targetPlayer.world.dropItemNaturally(
                targetPlayer.location,
                capsuleItem
            )
        }
    }
}
