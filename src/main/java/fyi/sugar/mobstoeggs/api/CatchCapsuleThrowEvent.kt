/*
 * Bukkit event object that implements the API's throw interface. playerThrower and catchCapsule
 * stay null until the interface method named like the class stores them; their private setters
 * leave that method as the only writer.
 */
package fyi.sugar.mobstoeggs.api

import org.bukkit.entity.Player
import org.bukkit.entity.Projectile
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class CatchCapsuleThrowEvent : Event(), fyi.sugar.mobstoeggsapi.CatchCapsuleThrowEvent {
    // requirements
    var playerThrower: Player? = null
        private set
    var catchCapsule: Projectile? = null
        private set


    override fun getHandlers(): HandlerList {
        return handlerList
    }

    /**
     * Calling it again overwrites both fields.
     */
    override fun CatchCapsuleThrowEvent(playerThrower: Player, catchCapsule: Projectile) {
        this.playerThrower = playerThrower
        this.catchCapsule = catchCapsule
    }

    companion object {
        // One list for the event class, named by the static getHandlerList() that listener
        // registration looks up.
        private val handlerList = HandlerList()

        @JvmStatic
        fun getHandlerList(): HandlerList {
            return handlerList
        }
    }
}
