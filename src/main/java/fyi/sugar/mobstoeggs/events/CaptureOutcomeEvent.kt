package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import org.bukkit.entity.Entity
import org.bukkit.entity.Player

/**
 * Runs the capture challenge; a mob that is caught becomes its spawn egg. A failed challenge has
 * already told the player why.
 */
class CaptureOutcomeEvent(private val plugin: MobsToEggs, private val entityHit: Entity, private val playerThrower: Player) {

    fun onOutcome() {
        if (CaptureChallengeEvent(plugin, entityHit, playerThrower).onChallenge()) {
            SpawnEggCreateEvent(plugin, entityHit, playerThrower).onSpawnEggCreate()
        }
    }
}
