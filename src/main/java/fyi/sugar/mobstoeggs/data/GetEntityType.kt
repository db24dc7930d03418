/*
 * Names the type of a hit entity. The result is the Bukkit entity type constant, such as ZOMBIE,
 * unless MythicMobs support is enabled and the entity is a MythicMobs mob; then the mob's internal
 * name is returned instead.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs

import io.lumine.mythic.bukkit.MythicBukkit
import io.lumine.mythic.core.mobs.ActiveMob

import org.bukkit.entity.Entity

class GetEntityType(private val plugin: MobsToEggs,private val hitEntity: Entity) {
    fun getEntityType(): String {
        var entityTypeHit = hitEntity.type.toString()
        if (plugin.usingMythicMobs) {
            val isAMythicMob = MythicBukkit.inst().mobManager.isMythicMob(hitEntity)
            if (isAMythicMob) {
                val activeMob: ActiveMob = MythicBukkit.inst().mobManager.getActiveMob(hitEntity.uniqueId).orElse(null)
                entityTypeHit = activeMob.type.internalName
            }
        }
        return entityTypeHit
    }
}
