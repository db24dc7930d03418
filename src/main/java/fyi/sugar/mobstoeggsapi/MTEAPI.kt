package fyi.sugar.mobstoeggsapi

import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * No member has a default body, so every implementation must supply all seven.
 */
interface MTEAPI {
    /**
     * Checks whether an entity hit by a Catch Capsule should be converted to a Spawn Egg
     */
    fun onChallengeCapture(entityHit: Entity, playerThrower: Player) : Boolean

    fun getChallengeCaptureOutcome(catchID: String, entityHit: Entity, playerThrower: Player) : Boolean

    /**
     * Gets the spawn egg item for the given mob instance
     */
    fun getEntitySpawnEggItem(entity: Entity) : ItemStack

    fun spawnEntityFromSpawnEgg(spawnEggItemStack: ItemStack)

    /**
     * Returns nothing, so the created capsules are never handed back to the caller.
     */
    fun createCatchCapsule(amount: Int, player: Player, dropOnGround: Boolean)

    fun checkIfItemIsCatchCapsule(itemStack: ItemStack) : Boolean

    fun onSpawnerClickWithEntitySpawnEgg(spawnerClicked: Block, spawnEgg: ItemStack)

}
