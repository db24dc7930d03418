package fyi.sugar.mobstoeggs.api

import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class CatchCapsuleHitEntityEvent : Event(), fyi.sugar.mobstoeggsapi.CatchCapsuleHitEntityEvent {
    private val handlerList = HandlerList()

    // requirements
    private var playerThrower: Player? = null
    /**
     * Both fields stay null until the interface method below is called.
     */
    private var entityHit: Entity? = null


    override fun getHandlers(): HandlerList {
        return handlerList
    }

    /**
     * Fills the event's fields. The method is named like the interface's method, but it is not a
     * constructor.
     */
    override fun CatchCapsuleHitEntityEvent(playerThrower: Player, entityHit: Entity) {
        this.playerThrower = playerThrower
        this.entityHit = entityHit
    }


}
