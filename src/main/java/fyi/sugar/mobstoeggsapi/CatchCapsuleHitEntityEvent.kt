/*
 * Declares an overridable hook that takes the throwing player and the entity hit, and does nothing
 * by default.
 */
package fyi.sugar.mobstoeggsapi

import org.bukkit.entity.Entity
import org.bukkit.entity.Player

interface CatchCapsuleHitEntityEvent {
    fun CatchCapsuleHitEntityEvent(playerThrower: Player, entityHit: Entity){

    }
}
