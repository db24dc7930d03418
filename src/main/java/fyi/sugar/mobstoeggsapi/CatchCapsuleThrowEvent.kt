/*
 * Declares an overridable hook that takes the throwing player and the thrown capsule projectile,
 * and does nothing by default.
 */
package fyi.sugar.mobstoeggsapi

import org.bukkit.entity.Player
import org.bukkit.entity.Projectile

interface CatchCapsuleThrowEvent {
    fun CatchCapsuleThrowEvent(playerThrower: Player, catchCapsule: Projectile){

    }
}
