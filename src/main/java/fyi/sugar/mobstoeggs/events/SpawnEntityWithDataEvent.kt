/*
 * Spawns an entity of a named type at a location, then restores its stored state from a persistent
 * data container through EntityEggData.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.EntityEggData
import org.bukkit.Location
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.persistence.PersistentDataContainer

class SpawnEntityWithDataEvent(private val plugin: MobsToEggs,
                               private val targetEntity: String,
                               private val targetPlayer: Player,
                               private val targetLocation: Location,
                               private val targetSpawnData: PersistentDataContainer
) {
    fun onEntitySpawnWithData() {
        // EntityType.valueOf is outside the try, so an unknown name throws to the caller. The
        // entity is null if the location has no world, and false asks for a spawn without
        // randomized data.
        val spawningEntity: Entity? = targetLocation.world?.spawnEntity(targetLocation, EntityType.valueOf(targetEntity), false)

        try {
            // A failure while applying the tags is logged with its stack trace; the entity already
            // spawned stays in the world.
            EntityEggData(plugin, spawningEntity, targetPlayer, targetSpawnData).getEntitySpawnEggDataTags()
        } catch (e: Exception) {
            plugin.logger.severe("Can't spawn $targetEntity at $targetLocation with data:\n${e.stackTraceToString()}")
        }
    }
}
