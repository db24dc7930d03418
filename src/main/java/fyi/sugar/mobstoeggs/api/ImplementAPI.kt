/*
 * Implements the MTEAPI interface on top of the plugin's own classes. Most methods build a fresh
 * helper around the stored plugin and return or carry out that helper's single call. No state
 * lives here beyond the plugin reference.
 */
package fyi.sugar.mobstoeggs.api

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.events.CapsuleCreateEvent
import fyi.sugar.mobstoeggs.events.CapsuleItemCheckEvent
import fyi.sugar.mobstoeggs.events.CaptureChallengeEvent
import fyi.sugar.mobstoeggs.events.SpawnEggCreateEvent
import fyi.sugar.mobstoeggs.events.SpawnerInteractEvent
import fyi.sugar.mobstoeggsapi.MTEAPI

import org.bukkit.NamespacedKey
import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType

class ImplementAPI(plugin: MobsToEggs) : MTEAPI {

    private val plugin: MobsToEggs;

    init {
        this.plugin = plugin;
    }


    /**
     * Gives the same result as onChallengeCapture for the same entity and player.
     */
    override fun getChallengeCaptureOutcome(
        catchID: String,
        entityHit: Entity, // entity to capture
        playerThrower: Player, // player throwing the capsule
    ): Boolean {

        // The catch ID is not read: the challenge of the mob's own entry decides.
        return CaptureChallengeEvent(plugin, entityHit, playerThrower).onChallenge();
    }

    override fun onChallengeCapture(entityHit: Entity, playerThrower: Player): Boolean {
        return CaptureChallengeEvent(plugin, entityHit, playerThrower).onChallenge();

    }

    override fun getEntitySpawnEggItem(entity: Entity): ItemStack {
        return SpawnEggCreateEvent(plugin, entity, null).getSpawnEggItem()
    }

    override fun spawnEntityFromSpawnEgg(spawnEggItemStack: ItemStack) {

    }

    /**
     * dropOnGround is passed through unchanged; CapsuleCreateEvent decides where the capsules go.
     */
    override fun createCatchCapsule(amount: Int, player: Player, dropOnGround: Boolean) {
        CapsuleCreateEvent(plugin, amount, player, dropOnGround).onCapsuleCreate()
    }

    override fun checkIfItemIsCatchCapsule(itemStack: ItemStack): Boolean {
        return CapsuleItemCheckEvent(plugin, itemStack).onCapsuleItemCheck()
    }

    override fun onSpawnerClickWithEntitySpawnEgg(spawnerClicked: Block, spawnEgg: ItemStack) {
        // Reads the entity type string stored under the plugin-namespaced key mteentitytype; if
        // the item has no meta or no such string, the method returns and the spawner is left as it
        // was.
        val entityType = spawnEgg.itemMeta?.persistentDataContainer?.get(NamespacedKey(plugin, "mteentitytype"), PersistentDataType.STRING) ?: return
        SpawnerInteractEvent(plugin).changeSpawnedType(spawnerClicked, entityType)
    }


}
