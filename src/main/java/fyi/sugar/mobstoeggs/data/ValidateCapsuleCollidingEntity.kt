package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs
import org.bukkit.NamespacedKey
import org.bukkit.entity.Entity
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.entity.Projectile
import org.bukkit.persistence.PersistentDataType

/**
 * Decides whether a collision is a capsule hit. A thrown capsule is a projectile that
 * PlayerThrowCapsuleEvent marked and a player shot; a punch comes from a player. Either way the hit
 * entity must be a living mob, not a player, that is enabled in mobs.yml.
 */
class ValidateCapsuleCollidingEntity(
    private val plugin: MobsToEggs,
    private val hitEntity: Entity,
    private val damager: Entity,
    private val thrown: Boolean
) {
    fun validateCapsuleCollisionWithEntity(): Boolean {
        if (hitEntity !is LivingEntity || hitEntity is Player) return false

        if (thrown) {
            if (damager !is Projectile || damager.shooter !is Player) return false
            if (!damager.persistentDataContainer.has(NamespacedKey(plugin, "iscatchcapsule"), PersistentDataType.INTEGER)) return false
        } else if (damager !is Player) {
            return false
        }

        return GetEntityFileData(plugin, GetEntityType(plugin, hitEntity).getEntityType()).entityEnabled
    }
}
