package fyi.sugar.mobstoeggs.api

import org.bukkit.entity.Player
import org.bukkit.entity.Projectile
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class CatchCapsuleThrowEvent : Event(), fyi.sugar.mobstoeggsapi.CatchCapsuleThrowEvent {
    private val handlerList = HandlerList()

    // requirements
    private var playerThrower: Player? = null
    /**
     * Both fields remain null until CatchCapsuleThrowEvent(...) is called on the instance.
     */
    private var catchCapsule: Projectile? = null


    override fun getHandlers(): HandlerList {
        return handlerList
    }

    /**
     * Plain method that stores the thrower and projectile on this instance.
     */
    override fun CatchCapsuleThrowEvent(playerThrower: Player, catchCapsule: Projectile) {
        this.playerThrower = playerThrower
        this.catchCapsule = catchCapsule
    }


}
