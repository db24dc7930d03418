/*
 * Decides whether using a spawn egg on a block should spawn a mob: never on a spawner or trial
 * spawner, always while the player sneaks, and otherwise only when the clicked block is not
 * interactable.
 */
package fyi.sugar.mobstoeggs.data

import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.entity.Player

class ChallengeSpawnMobFromSpawnEgg(){
        fun doSpawnEntityFromSpawnEgg(
            blockClicked: Block,
            player: Player,
        ): Boolean {
            return if (blockClicked.type == Material.SPAWNER || blockClicked.type == Material.TRIAL_SPAWNER) {
                false
            } else {
                if (player.isSneaking) {
                    true
                } else {
                    !blockClicked.type.isInteractable
                }
            }
        }
}
