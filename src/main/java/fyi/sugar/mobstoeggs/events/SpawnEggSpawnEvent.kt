/*
 * Turns a right-click on a block with a marked egg into a spawn of the entity type stored on the
 * egg. The checks run in order: item use not denied, a right-click on a block, an item with meta
 * in hand, the ismtespawnegg value equal to 1, the challenge check, the permission and then the
 * game mode. SpawnEntityWithDataEvent then spawns the mob using the item's data container.
 * Survival players lose one item, and the event is cancelled so the normal item use does not also
 * run.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.ChallengeSpawnMobFromSpawnEgg
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import fyi.sugar.mobstoeggs.data.GetLanguageData
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.NamespacedKey
import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

class SpawnEggSpawnEvent(private val plugin: MobsToEggs) : Listener {

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    fun onEntitySpawnFromEggWithData(event: PlayerInteractEvent) {
        val playerTarget: Player = event.player
        val itemClicked: ItemStack? = event.item
        val eventAction: Action = event.action
        val blockClicked: Block? = event.clickedBlock
        val itemPerData: PersistentDataContainer? = itemClicked?.itemMeta?.persistentDataContainer

        // Break if item use is already denied, leaving the block use to the other handlers
        if (event.useItemInHand() == Event.Result.DENY) {
            return
        }

        // Break if not right-clicking a block
        if (eventAction != Action.RIGHT_CLICK_BLOCK) return

        // Break if nothing's in the player's hand
        if (itemClicked == null) return

        // Break if not holding an item *and not a block*
        if (!itemClicked.type.isItem) return

        // Break if the item has no meta
        if (!itemClicked.hasItemMeta()) return

        // A solid clicked block puts the mob one block above it, and a non-solid one puts it at
        // the block's own height. Example: clicking stone at (10, 64, -3) gives a spawn at (10.5,
        // 65, -2.5).
        val yLocAdd = when (blockClicked?.type?.isSolid) {
            true -> 1
            else -> 0
        }

        val eventLocation: Location? = event.clickedBlock?.location?.let {
            event.clickedBlock?.world?.let { eventWorld ->
                Location(
                    eventWorld,
                    it.x + 0.5,
                    it.y + yLocAdd,
                    it.z + 0.5
                )
            }
        }

        // Comparing with true covers both a null container and a missing key.
        if (itemPerData?.has(NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER) != true) return

        val isMteEgg = itemPerData.get(NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER)
        if (isMteEgg == null || isMteEgg != 1) return

        // The elvis return leaves when no block was clicked, and a false result from the challenge
        // check stops the spawn before any permission or inventory change.
        if (!ChallengeSpawnMobFromSpawnEgg().doSpawnEntityFromSpawnEgg(
                blockClicked = blockClicked ?: return,
                player = playerTarget
            )) return

        if (itemPerData.has(NamespacedKey(plugin, "mteentitytype"), PersistentDataType.STRING)) {
            val targetEntity = itemPerData.get(NamespacedKey(plugin, "mteentitytype"), PersistentDataType.STRING)
            if (targetEntity != null && eventLocation != null) {
                // run is inline, so the returns inside it leave the whole handler.
                run {
                    if (GetConfigValue(plugin).globalValuesUsePermissions) {
                        if (!playerTarget.hasPermission("mobstoeggs.spawn.$targetEntity")) {
                            playerTarget.sendMessage(
                                GetLanguageData(plugin).getSpawnWithEggNoPermission(
                                    GetEntityFileData(
                                        plugin,
                                        targetEntity
                                    ).entityName
                                )
                            )

                            // Cancelling keeps the item from being used after the permission
                            // failure.
                            event.isCancelled = true
                            return
                        }
                    }

                    // Adventure and spectator players get no spawn, and the event is left
                    // uncancelled.
                    if (playerTarget.gameMode == GameMode.ADVENTURE || playerTarget.gameMode == GameMode.SPECTATOR) return

                    SpawnEntityWithDataEvent(
                        plugin,
                        targetEntity,
                        playerTarget,
                        eventLocation,
                        itemPerData
                    ).onEntitySpawnWithData()

                    // Creative players keep the item. In survival the hand holding the same
                    // material is set to one less than the clicked amount, checking the main hand
                    // first; 3 becomes 2, and 1 becomes 0, which empties the slot.
                    if (playerTarget.gameMode == GameMode.SURVIVAL) {
                        if (playerTarget.inventory.itemInMainHand.type == itemClicked.type) {
                            playerTarget.inventory.itemInMainHand.amount = itemClicked.amount - 1
                        } else if (playerTarget.inventory.itemInOffHand.type == itemClicked.type) {
                            playerTarget.inventory.itemInOffHand.amount = itemClicked.amount - 1
                        }
                    }

                    event.isCancelled = true
                }
            }
        }
    }
}
