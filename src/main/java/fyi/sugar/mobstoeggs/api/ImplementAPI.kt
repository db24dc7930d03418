package fyi.sugar.mobstoeggs.api

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.events.CaptureChallengeEvent
import fyi.sugar.mobstoeggsapi.MTEAPI

import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class ImplementAPI(plugin: MobsToEggs) : MTEAPI {

    /**
     * Kept so each challenge can be built against this plugin.
     */
    private val plugin: MobsToEggs;

    init {
        this.plugin = plugin;
    }


    override fun getChallengeCaptureOutcome(
        catchID: String,
        entityHit: Entity, // entity to capture
        playerThrower: Player, // player throwing the capsule
    ): Boolean {

        // Returns true for every catchID, entity and player; none of the arguments are read.
        return true;
    }

    override fun onChallengeCapture(entityHit: Entity, playerThrower: Player): Boolean {
        // A new CaptureChallengeEvent is created on every call, and its onChallenge result is
        // returned unchanged.
        return CaptureChallengeEvent(plugin, entityHit, playerThrower).onChallenge();

    }

    override fun getEntitySpawnEggItem(entity: Entity): ItemStack {
        TODO("Not yet implemented")
    }

    override fun spawnEntityFromSpawnEgg(spawnEggItemStack: ItemStack) {

    }

    override fun createCatchCapsule(amount: Int, player: Player, dropOnGround: Boolean) {
        TODO("Not yet implemented")
    }

    override fun checkIfItemIsCatchCapsule(itemStack: ItemStack): Boolean {
        TODO("Not yet implemented")
    }

    override fun onSpawnerClickWithEntitySpawnEgg(spawnerClicked: Block, spawnEgg: ItemStack) {
        TODO("Not yet implemented")
    }


}
