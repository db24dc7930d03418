/*
 * Bukkit event object that implements the API's hit-entity interface. Its thrower and hit entity
 * stay null until the interface method named like the class sets them; because both setters are
 * private, that method is their only writer.
 */
package fyi.sugar.mobstoeggs.api

import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class CatchCapsuleHitEntityEvent : Event(), fyi.sugar.mobstoeggsapi.CatchCapsuleHitEntityEvent {
    // requirements
    var playerThrower: Player? = null
        private set
    var entityHit: Entity? = null
        private set


    /**
     * Every instance returns the one static list.
     */
    override fun getHandlers(): HandlerList {
        return handlerList
    }

    override fun CatchCapsuleHitEntityEvent(playerThrower: Player, entityHit: Entity) {
        this.playerThrower = playerThrower
        this.entityHit = entityHit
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
