/*
 * Lets a player right-click a spawner or trial spawner with a marked egg to change what it spawns.
 * The handler needs an item, a right-click on a block, the config switch and one of the two
 * spawner materials. It then checks the marker value, reads the entity-type key and checks the
 * permission. changeSpawnedType sets the type on the block state, and survival players lose one
 * item unless its material is a spawn egg. Unlike SpawnEggSpawnEvent, an item with no
 * ismtespawnegg key is not rejected here; only the mteentitytype key decides.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import fyi.sugar.mobstoeggs.data.GetLanguageData
import org.bukkit.GameMode
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.block.Block
import org.bukkit.block.TrialSpawner
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.persistence.PersistentDataType
import org.bukkit.spawner.BaseSpawner
import org.bukkit.spawner.Spawner

class SpawnerInteractEvent(private val plugin: MobsToEggs) : Listener {
    /**
     * HIGH runs after the protection handlers of lower priorities, and interactions they cancelled
     * are skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    fun onMobSpawnerClick(event: PlayerInteractEvent) {
        val playerTarget = event.player
        val itemClicked = event.item
        val blockTarget = event.clickedBlock
        val eventAction = event.action
        // This is read before the null check on the item, so the safe calls give null for a
        // missing item or meta.
        val itemClickedData = itemClicked?.itemMeta?.persistentDataContainer
        if (itemClicked == null) return
        if (eventAction != Action.RIGHT_CLICK_BLOCK) return
        if (!GetConfigValue(plugin).globalValuesChangeSpawners) return
        when (blockTarget?.type) {
            Material.SPAWNER, Material.TRIAL_SPAWNER -> {
                // An item without meta leaves the spawner unchanged.
                if (itemClickedData != null) {
                    if (itemClickedData.has(
                            NamespacedKey(plugin, "ismtespawnegg"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        // A marker present with any value other than 1 stops the handler; an
                        // absent marker falls through to the type check.
                        val isMteEgg = itemClickedData.get(
                            NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER
                        )

                        if (isMteEgg == null) return else {
                            if (isMteEgg != 1) return
                        }
                    }

                    if (itemClickedData.has(
                            NamespacedKey(plugin, "mteentitytype"),
                            PersistentDataType.STRING
                        )
                    ) {
                        val entityType =
                            itemClickedData.get(
                                NamespacedKey(plugin, "mteentitytype"),
                                PersistentDataType.STRING
                            )

                        if (GetConfigValue(plugin).globalValuesUsePermissions) {
                            // The node ends with the stored type name, for example
                            // mobstoeggs.spawner.ZOMBIE.
                            if (!playerTarget.hasPermission("mobstoeggs.spawner.$entityType")) {
                                val data = GetLanguageData(plugin)
                                playerTarget.sendMessage(data.getSpawnerChangeNoPermission(
                                    GetEntityFileData(plugin, entityType!!).entityName
                                ))
                                // Cancelling on a permission failure stops the click from doing
                                // anything else.
                                event.isCancelled = true
                                return
                            }
                        }

                        // The spawner is changed before any item is taken, so an unknown type name
                        // throws here and nothing is consumed.
                        changeSpawnedType(blockTarget, entityType)
                        // Materials whose name contains SPAWN_EGG, such as ZOMBIE_SPAWN_EGG, are
                        // not reduced here. An egg made from any other material loses one in
                        // survival, with the main hand checked before the off hand.
                        if (playerTarget.gameMode == GameMode.SURVIVAL && !itemClicked.type.name.contains("SPAWN_EGG", ignoreCase = true)) {
                            if (playerTarget.inventory.itemInMainHand.type == itemClicked.type) {
                                playerTarget.inventory.itemInMainHand.amount = itemClicked.amount - 1
                            } else if (playerTarget.inventory.itemInOffHand.type == itemClicked.type) {
                                playerTarget.inventory.itemInOffHand.amount = itemClicked.amount - 1
                            }
                        }
                    }
                }
            }

            else -> return
        }
    }

    /**
     * Sets what the spawner block spawns to the egg's entity type.
     */
    fun changeSpawnedType(blockTarget: Block, entityType: String?) {
        // One snapshot is changed and then written back to the block
        val state = blockTarget.state
        // The first matching branch wins, so Spawner is tried before the other
        // two. A trial spawner gets the type in its normal and ominous configurations.
        // An unknown type name throws after the permission check and before update.
        when (state) {
            is Spawner -> {
                // The not-null assertion throws if the item held no type string.
                state.spawnedType = entityType?.let { EntityType.valueOf(it) }!!
            }
            is TrialSpawner -> {
                state.normalConfiguration.spawnedType = entityType?.let { EntityType.valueOf(it) }!!
                state.ominousConfiguration.spawnedType = entityType?.let { EntityType.valueOf(it) }!!
            }
            is BaseSpawner -> state.spawnedType = entityType?.let { EntityType.valueOf(it) }!!
        }

        state.update()
    }
}
