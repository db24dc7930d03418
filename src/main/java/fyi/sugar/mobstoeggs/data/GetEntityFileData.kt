/*
 * Reads one entity's settings from the mobs config file, keyed by the lowercased type name, and
 * falls back to a default when a path is absent. Every value except the egg material is read once,
 * when the object is built. The egg material is computed again on each access. When MythicMobs
 * support is on, it first checks whether the unchanged type name is a MythicMobs mob, which
 * decides its default material.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs

import io.lumine.mythic.api.mobs.MythicMob
import io.lumine.mythic.bukkit.MythicBukkit

import java.util.Locale

class GetEntityFileData(
    private val plugin: MobsToEggs,
    private val entityType: String
) {
    /**
     * Example: type ZOMBIE reads paths under zombie, such as zombie.entity.catch-chance, which
     * defaults to 30.0.
     */
    private val entity = entityType.lowercase()
    val entityEnabled: Boolean = plugin.getConfigManager().getFileMobs().getBoolean("$entity.entity.enabled", true)
    val entityName: String = plugin.getConfigManager().getFileMobs().getString("$entity.entity.entity-name", entity)!!
    val entityItemCost: String = plugin.getConfigManager().getFileMobs().getString("$entity.entity.item-cost", "Diamond-1")!!
    val entityMoneyCost: Double = plugin.getConfigManager().getFileMobs().getDouble("$entity.entity.money-cost", 10.0)
    val entityCatchChance: Double = plugin.getConfigManager().getFileMobs().getDouble("$entity.entity.catch-chance", 30.0)
    val entityEggName: String = plugin.getConfigManager().getFileMobs().getString("$entity.egg.egg-data.name", "")!!
    val entityEggLore: List<String> = plugin.getConfigManager().getFileMobs().getStringList("$entity.egg.egg-data.lore", listOf(""))!!
    val entityEggCustomModelData: Int = plugin.getConfigManager().getFileMobs().getInt("$entity.egg.egg-data.custom-model-data", -1)
    val entityEggMaterial: String
        get() {
            return if (plugin.usingMythicMobs) {
                // The lookup uses the original entityType string, not the lowercased one used for
                // config paths.
                val isAMythicMob: MythicMob? = MythicBukkit.inst().mobManager.getMythicMob(entityType).orElse(null)
                if (isAMythicMob != null) {
                    // For a MythicMobs mob the default is PIG_SPAWN_EGG. Any other entity defaults
                    // to its uppercased type name plus _SPAWN_EGG, for example ZOMBIE_SPAWN_EGG.
                    plugin.getConfigManager().getFileMobs().getString("$entity.egg.egg-data.material", "PIG_SPAWN_EGG")!!
                } else {
                    plugin.getConfigManager().getFileMobs().getString("$entity.egg.egg-data.material", "${entity.uppercase(Locale.ROOT)}_SPAWN_EGG")!!
                }
            } else {
                plugin.getConfigManager().getFileMobs().getString("$entity.egg.egg-data.material", "${entity.uppercase(Locale.ROOT)}_SPAWN_EGG")!!
            }
        }
}
