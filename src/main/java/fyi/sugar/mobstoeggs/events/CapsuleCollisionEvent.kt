/*
 * Decides whether a capsule hit on a mob counts as a catch attempt and, if it does, passes the
 * player and the target to CaptureOutcomeEvent. Damage events cover two cases: thrown capsules
 * (PROJECTILE) and punches with a capsule in hand (ENTITY_ATTACK). A thrown capsule that hits an
 * Enderman returns early on the damage path, and onCapsuleProjectileHitEvent handles only Enderman
 * targets. Each path runs its checks in a fixed order and returns at the first failure: collision
 * validation, the config switch for that catch method, Towny protection when enabled, then the
 * per-entity permission. Only the damage path takes a capsule on a punch and fires
 * CatchCapsuleHitEntityEvent before the outcome.
 */
package fyi.sugar.mobstoeggs.events

import com.palmergames.bukkit.towny.utils.CombatUtil
import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.api.CatchCapsuleHitEntityEvent
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import fyi.sugar.mobstoeggs.data.GetEntityType
import fyi.sugar.mobstoeggs.data.GetLanguageData
import fyi.sugar.mobstoeggs.data.ValidateCapsuleCollidingEntity
import java.util.Locale
import org.bukkit.Material
import org.bukkit.entity.Enderman
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.entity.Projectile
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.inventory.ItemStack

class CapsuleCollisionEvent(private val plugin: MobsToEggs) : Listener {

    /**
     * With ignoreCancelled, hits that another listener has already cancelled never reach these
     * checks.
     */
    @EventHandler(ignoreCancelled = true)
    fun onCapsuleHitEvent(event: EntityDamageByEntityEvent) {

        // This is a var because on a thrown hit it is replaced by the shooting player, so the
        // later Towny, permission and outcome steps see a player rather than the projectile.
        var damager = event.damager
        val hitEntity = event.entity

        val causeProjectile = EntityDamageEvent.DamageCause.PROJECTILE
        val causeEntityAttack = EntityDamageEvent.DamageCause.ENTITY_ATTACK

        // Only PROJECTILE and ENTITY_ATTACK go on, and every other damage cause returns with no
        // effect.
        when (event.cause) {
            causeProjectile -> {
                // The validator gets true here and false in the punch branch; otherwise both
                // branches pass the same arguments.
                val validateCapsuleCollidingEntity = ValidateCapsuleCollidingEntity(
                    plugin,
                    hitEntity,
                    damager,
                    true
                )

                if (!validateCapsuleCollidingEntity.validateCapsuleCollisionWithEntity()) {
                    return
                }
                // Enderman targets stop here on the damage path and are caught through
                // onCapsuleProjectileHitEvent instead.
                if (hitEntity is Enderman) return
                if (!GetConfigValue(plugin).catchMethodThrow) return

                damager = (damager as Projectile).shooter as Player
            }
            causeEntityAttack -> {
                val validateCapsuleCollidingEntity = ValidateCapsuleCollidingEntity(
                    plugin,
                    hitEntity,
                    damager,
                    false
                )

                if (!validateCapsuleCollidingEntity.validateCapsuleCollisionWithEntity()) {
                    return
                }
                if (!GetConfigValue(plugin).catchMethodPunch) return

                // The punch branch checks only the main-hand item, so a capsule held in the off
                // hand alone does not start a punch catch.
                val itemInMainHand = (damager as Player).inventory.itemInMainHand

                val capsuleItemCheckEvent = CapsuleItemCheckEvent(plugin, itemInMainHand)

                if (!capsuleItemCheckEvent.onCapsuleItemCheck()) {
                    return
                }
            }
            else -> return
        }

        // Respect Towny combat protection for both damage causes
        if (plugin.usingTowny) {
            // Either call returning true ends the catch, so the hit must be allowed under both
            // causes, whichever one actually fired.
            if (CombatUtil.preventDamageCall(damager, hitEntity, causeProjectile)) return
            if (CombatUtil.preventDamageCall(damager, hitEntity, causeEntityAttack)) return
        }

        if (GetConfigValue(plugin).globalValuesUsePermissions) {
            // The entity file is read only for the display name used in the failure message.
            val getEntityFile = GetEntityFileData(plugin, GetEntityType(plugin, hitEntity).getEntityType())

            // The node is mobstoeggs.catch. followed by the lower-cased entity type, using
            // Locale.ROOT so the result does not depend on the server locale. For example, a type
            // string PIG gives mobstoeggs.catch.pig.
            if (!damager.hasPermission(
                    "mobstoeggs.catch." + GetEntityType(
                        plugin,
                        hitEntity
                    ).getEntityType().lowercase(
                        Locale.ROOT
                    )
                )
            ) {
                damager.sendMessage(
                    GetLanguageData(plugin).getCatchFailNoPermission(getEntityFile.entityName)
                )

                return
            }
        }

        // A punch takes one capsule once it passed the checks above, from the main hand first and
        // otherwise from the off hand. For example, a stack of 5 becomes 4.
        if (event.cause == causeEntityAttack) {
            // The capsule material comes from the configured name through Material.valueOf, which
            // throws IllegalArgumentException for a name that is not a Material.
            val theCapsule = ItemStack(Material.valueOf(GetConfigValue(plugin).capsuleProjectileType))
            if (damager.inventory.itemInMainHand.type == theCapsule.type) {
                damager.inventory.itemInMainHand.amount = damager.inventory.itemInMainHand.amount - 1
            } else if (damager.inventory.itemInOffHand.type == theCapsule.type) {
                damager.inventory.itemInOffHand.amount = damager.inventory.itemInOffHand.amount - 1
            }
        }

        // The API event is filled with the player and the target through its
        // CatchCapsuleHitEntityEvent method and then fired. Nothing is read back from it before
        // the outcome runs.
        val catchCapsuleHitEntityEvent = CatchCapsuleHitEntityEvent()
        catchCapsuleHitEntityEvent.CatchCapsuleHitEntityEvent(damager, hitEntity)

        plugin.server.pluginManager.callEvent(catchCapsuleHitEntityEvent)

        // The outcome runs last, after the capsule has been taken and the API event fired.
        val captureOutcomeEvent = CaptureOutcomeEvent(
            plugin,
            hitEntity,
            damager
        )

        captureOutcomeEvent.onOutcome()
    }

    /**
     * This handler covers only thrown capsules that hit an Enderman, which the damage path drops.
     */
    @EventHandler(ignoreCancelled = true)
    fun onCapsuleProjectileHitEvent(event: ProjectileHitEvent) {

        val hitEntity = event.hitEntity
        val capsule = event.entity

        // hitEntity is null when the projectile hits a block, and that ends the handler.
        if (hitEntity == null) return
        if (hitEntity !is Enderman) return

        val validateCapsuleCollidingEntity = ValidateCapsuleCollidingEntity(plugin, hitEntity, capsule, true)

        if (!validateCapsuleCollidingEntity.validateCapsuleCollisionWithEntity()) {
            return
        }
        // This path follows the same throw switch, Towny protection and permission rule as the
        // damage path. No capsule is consumed here, and no API event is fired.
        if (!GetConfigValue(plugin).catchMethodThrow) return

        // The shooter stands in for the player in the Towny, permission and outcome steps.
        val playerTarget = capsule.shooter as Player

        if (plugin.usingTowny) {
            // This is the same two-cause Towny check as the damage path, so both causes must be
            // allowed.
            if (CombatUtil.preventDamageCall(playerTarget, hitEntity, EntityDamageEvent.DamageCause.PROJECTILE)) return
            if (CombatUtil.preventDamageCall(playerTarget, hitEntity, EntityDamageEvent.DamageCause.ENTITY_ATTACK)) return
        }

        if (GetConfigValue(plugin).globalValuesUsePermissions) {
            val getEntityFile = GetEntityFileData(plugin, GetEntityType(plugin, hitEntity).getEntityType())

            if (!playerTarget.hasPermission(
                    "mobstoeggs.catch." + GetEntityType(
                        plugin,
                        hitEntity
                    ).getEntityType().lowercase(
                        Locale.ROOT
                    )
                )
            ) {
                playerTarget.sendMessage(
                    GetLanguageData(plugin).getCatchFailNoPermission(getEntityFile.entityName)
                )

                return
            }
        }

        val captureOutcomeEvent = CaptureOutcomeEvent(
            plugin,
            hitEntity,
            playerTarget
        )

        captureOutcomeEvent.onOutcome()
    }
}
