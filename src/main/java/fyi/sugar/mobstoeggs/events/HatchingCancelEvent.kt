package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import org.bukkit.NamespacedKey
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerEggThrowEvent
import org.bukkit.persistence.PersistentDataType

/**
 * A thrown egg that is a capsule hatches no chicks. Other eggs are left alone.
 */
class HatchingCancelEvent(private val plugin: MobsToEggs) : Listener {

    @EventHandler
    fun onCapsuleEggThrow(event: PlayerEggThrowEvent) {
        if (event.egg.persistentDataContainer.has(NamespacedKey(plugin, "iscatchcapsule"), PersistentDataType.INTEGER)) {
            event.isHatching = false
        }
    }
}
