/*
 * Runs on each projectile launch and turns a player's thrown capsule item into a marked capsule.
 * The iscatchcapsule integer set here is what ValidateCapsuleCollidingEntity and
 * HatchingCancelEvent test later, so it has to be on the projectile before it lands.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.api.CatchCapsuleThrowEvent
import org.bukkit.NamespacedKey
import org.bukkit.entity.Player
import org.bukkit.entity.ThrowableProjectile
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.persistence.PersistentDataType

/**
 * Marks a projectile that a player throws as a capsule when its item passes the capsule check, and
 * tells other plug-ins through CatchCapsuleThrowEvent.
 */
class PlayerThrowCapsuleEvent(private val plugin: MobsToEggs) : Listener {

    /**
     * With ignoreCancelled, a launch that another listener has already cancelled is neither marked
     * nor announced.
     */
    @EventHandler(ignoreCancelled = true)
    fun onCapsuleThrow(event: ProjectileLaunchEvent) {
        val projectile = event.entity
        val playerThrower = projectile.shooter as? Player ?: return
        val thrownItem = (projectile as? ThrowableProjectile)?.item ?: return

        if (!CapsuleItemCheckEvent(plugin, thrownItem).onCapsuleItemCheck()) return

        projectile.persistentDataContainer.set(NamespacedKey(plugin, "iscatchcapsule"), PersistentDataType.INTEGER, 1)

        val catchCapsuleThrowEvent = CatchCapsuleThrowEvent()
        catchCapsuleThrowEvent.CatchCapsuleThrowEvent(playerThrower, projectile)
        plugin.server.pluginManager.callEvent(catchCapsuleThrowEvent)
    }
}
