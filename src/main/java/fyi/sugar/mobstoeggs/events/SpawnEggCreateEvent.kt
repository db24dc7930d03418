/*
 * Builds a spawn egg item for a hit mob from that mob's entity file settings, hands it out, and
 * then takes the mob out of the world. When the object is built, the entity type is resolved, the
 * egg material, name, lore and model data are read, and EntityEggData writes its tags into the
 * item meta's persistent data container. getSpawnEggItem then finishes that meta and stores it
 * back on the item. onSpawnEggCreate calls it, gives either a MythicMobs egg or the built item,
 * shrinks or removes the mob, and tells the player.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.EntityEggData
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import fyi.sugar.mobstoeggs.data.GetEntityType
import fyi.sugar.mobstoeggs.data.GetLanguageData
import fyi.sugar.mobstoeggs.utility.TextFormattingManager
import io.lumine.mythic.bukkit.MythicBukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Entity
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.bukkit.plugin.java.JavaPlugin
import uk.antiperson.stackmob.StackMob
import uk.antiperson.stackmob.entity.EntityManager
import uk.antiperson.stackmob.entity.StackEntity

class SpawnEggCreateEvent(private val plugin: MobsToEggs, private val entityHit: Entity, private val playerTarget: Player?) {
    private val getEntityFile = GetEntityFileData(plugin, GetEntityType(plugin, entityHit).getEntityType())
    private val eggMaterial = getEntityFile.entityEggMaterial
    /**
     * Material.valueOf throws if the configured material name is not an enum constant, so
     * construction fails before any item is given or mob removed.
     */
    private val entitySpawnEgg = ItemStack(Material.valueOf(eggMaterial))
    private val entitySpawnEggName = getEntityFile.entityEggName
    private val entitySpawnEggLore = getEntityFile.entityEggLore
    private val entitySpawnEggCustomModelData = getEntityFile.entityEggCustomModelData
    /**
     * Edits to this meta reach the item only when it is assigned back to the item in
     * getSpawnEggItem.
     */
    private val entitySpawnEggMeta = entitySpawnEgg.itemMeta
    /**
     * Kept for its side effect: the entity tags are written into the meta's container during
     * construction, before getSpawnEggItem adds the marker keys; null if the item has no meta.
     */
    private val entitySpawnEggData = entitySpawnEggMeta?.let {
        EntityEggData(plugin, entityHit, playerTarget,
            it.persistentDataContainer
        ).setEntitySpawnEggDataTags()
    }
    /**
     * The egg with its name, lore, model data and marker keys; the mob stays where it is.
     */
    fun getSpawnEggItem(): ItemStack {
        entitySpawnEggMeta!!.setDisplayName(TextFormattingManager.color(entitySpawnEggName))
        entitySpawnEggMeta.lore = entitySpawnEggLore?.map { TextFormattingManager.color(it) }
        // A value of -1 means the egg gets no custom model data.
        if (entitySpawnEggCustomModelData != -1) entitySpawnEggMeta.setCustomModelData(entitySpawnEggCustomModelData)

        // With this setting on, neither marker key is written, so SpawnEggSpawnEvent and
        // SpawnerInteractEvent ignore the egg.
        if (!GetConfigValue(plugin).removeAllSpawnEggData) {
            entitySpawnEggMeta.persistentDataContainer.set(
                NamespacedKey(plugin, "mteentitytype"),
                PersistentDataType.STRING,
                entityHit.type.toString()
            )

            entitySpawnEggMeta.persistentDataContainer.set(
                NamespacedKey(plugin, "ismtespawnegg"),
                PersistentDataType.INTEGER,
                1
            )
        }

        entitySpawnEgg.itemMeta = entitySpawnEggMeta
        return entitySpawnEgg
    }

    fun onSpawnEggCreate() {
        // Builds the item first so entitySpawnEgg carries its name, lore and tags before it can be
        // dropped.
        getSpawnEggItem()

        // Mythic mobs get one egg of their Mythic type given to the player instead of the built
        // item.
        if (plugin.usingMythicMobs && MythicBukkit.inst().apiHelper.isMythicMob(entityHit)) {
            MythicBukkit.inst().mobManager.eggManager.giveMythicEgg(
                MythicBukkit.inst().apiHelper.getMythicMobInstance(
                entityHit
            ).type, playerTarget, 1)
        } else {
            entityHit.world.dropItem(entityHit.location, entitySpawnEgg)
        }

        if (plugin.usingStackMob) {
            val sm = JavaPlugin.getPlugin(StackMob::class.java)
            val entityManager: EntityManager = sm.entityManager

            if (entityManager.isStackedEntity(entityHit as LivingEntity)) {
                val stackEntity: StackEntity = sm.entityManager.getStackEntity(entityHit)

                // A StackMob stack loses one member instead of the whole mob, so a stack of 5
                // leaves 4; a stack of 1 is removed.
                if (stackEntity.size > 1) {
                    stackEntity.size = stackEntity.size - 1
                } else {
                    entityHit.remove()
                }
            } else {
                entityHit.remove()
            }
        } else {
            entityHit.remove()
        }

        // The message is sent only when a player was given.
        playerTarget?.sendMessage(GetLanguageData(plugin).getCatchSuccess(getEntityFile.entityName))

    }
}
