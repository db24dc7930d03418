/*
 * Moves mob state between a live entity and a PersistentDataContainer so it can be reapplied to a
 * freshly spawned entity later. setEntitySpawnEggDataTags reads the entity and writes values under
 * plugin-namespaced keys into targetData. getEntitySpawnEggDataTags reads those same keys back and
 * applies them, so the two methods must agree on every key name and PersistentDataType. Both do
 * nothing unless the saveMobData setting is on, and restores are also gated per type by
 * GetEntityDataTags flags or by booleans in the mobs config file. Yes/no traits are stored as
 * INTEGER 1 and left absent when false. Richer state travels as NBT text through NBT-API only when
 * plugin.usingNBTAPI is set.
 */
package fyi.sugar.mobstoeggs.data

import de.tr7zw.nbtapi.NBT

import fyi.sugar.mobstoeggs.MobsToEggs

import java.util.Locale
import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.DyeColor
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.Registry
import org.bukkit.attribute.Attribute
import org.bukkit.entity.Ageable
import org.bukkit.entity.Allay
import org.bukkit.entity.Animals
import org.bukkit.entity.Armadillo
import org.bukkit.entity.Axolotl
import org.bukkit.entity.Bat
import org.bukkit.entity.Bee
import org.bukkit.entity.Blaze
import org.bukkit.entity.Bogged
import org.bukkit.entity.Breeze
import org.bukkit.entity.Camel
import org.bukkit.entity.Cat
import org.bukkit.entity.CaveSpider
import org.bukkit.entity.Chicken
import org.bukkit.entity.Cod
import org.bukkit.entity.Cow
import org.bukkit.entity.Creaking
import org.bukkit.entity.Creeper
import org.bukkit.entity.Dolphin
import org.bukkit.entity.Donkey
import org.bukkit.entity.Drowned
import org.bukkit.entity.ElderGuardian
import org.bukkit.entity.EnderDragon
import org.bukkit.entity.Enderman
import org.bukkit.entity.Endermite
import org.bukkit.entity.Entity
import org.bukkit.entity.Evoker
import org.bukkit.entity.Fox
import org.bukkit.entity.Frog
import org.bukkit.entity.Ghast
import org.bukkit.entity.Giant
import org.bukkit.entity.GlowSquid
import org.bukkit.entity.Goat
import org.bukkit.entity.Guardian
import org.bukkit.entity.Hoglin
import org.bukkit.entity.Horse
import org.bukkit.entity.Husk
import org.bukkit.entity.Illusioner
import org.bukkit.entity.IronGolem
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Llama
import org.bukkit.entity.MagmaCube
import org.bukkit.entity.Mule
import org.bukkit.entity.MushroomCow
import org.bukkit.entity.Ocelot
import org.bukkit.entity.Panda
import org.bukkit.entity.Parrot
import org.bukkit.entity.Phantom
import org.bukkit.entity.Pig
import org.bukkit.entity.PigZombie
import org.bukkit.entity.Piglin
import org.bukkit.entity.PiglinBrute
import org.bukkit.entity.Pillager
import org.bukkit.entity.Player
import org.bukkit.entity.PolarBear
import org.bukkit.entity.PufferFish
import org.bukkit.entity.Rabbit
import org.bukkit.entity.Ravager
import org.bukkit.entity.Salmon
import org.bukkit.entity.Sheep
import org.bukkit.entity.Shulker
import org.bukkit.entity.Silverfish
import org.bukkit.entity.Skeleton
import org.bukkit.entity.SkeletonHorse
import org.bukkit.entity.Slime
import org.bukkit.entity.Sniffer
import org.bukkit.entity.Snowman
import org.bukkit.entity.Spider
import org.bukkit.entity.Squid
import org.bukkit.entity.Stray
import org.bukkit.entity.Strider
import org.bukkit.entity.Tadpole
import org.bukkit.entity.Tameable
import org.bukkit.entity.TraderLlama
import org.bukkit.entity.TropicalFish
import org.bukkit.entity.Turtle
import org.bukkit.entity.Vex
import org.bukkit.entity.Villager
import org.bukkit.entity.Vindicator
import org.bukkit.entity.WanderingTrader
import org.bukkit.entity.Warden
import org.bukkit.entity.Witch
import org.bukkit.entity.Wither
import org.bukkit.entity.WitherSkeleton
import org.bukkit.entity.Wolf
import org.bukkit.entity.Zoglin
import org.bukkit.entity.Zombie
import org.bukkit.entity.ZombieHorse
import org.bukkit.entity.ZombieVillager
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

/**
 * The constructor takes everything both methods need. entityGiven is the mob being read or written
 * and must be a LivingEntity whenever saveMobData is on, because both methods cast it.
 * targetPlayer receives failure messages and is the target used for Warden anger. targetData is
 * the container the set path fills and the get path reads, so a restore must be given the same
 * container that was filled earlier.
 */
class EntityEggData(
    private val plugin: MobsToEggs,
    private val entityGiven: Entity?,
    private val targetPlayer: Player?,
    private val targetData: PersistentDataContainer
) {
    /**
     * Read once per instance from the server. The set path tests this text with substring matches
     * to decide whether to record cow, pig, chicken and wolf variants, so the outcome depends on
     * the exact text the server reports rather than on any parsed version number.
     */
    private val serverVersion: String = plugin.server.version
    /**
     * Applies the stored keys to entityGiven and returns that same object, recast to its concrete
     * type when a per-type branch ran. Every branch of the type switch returns early, so only a
     * type without a branch reaches the failure message after the switch. With saveMobData off,
     * nothing is touched and entityGiven is returned as it was given, which may be null.
     */
    fun getEntitySpawnEggDataTags(): Entity? {
        // Everything below runs only when saving is enabled. entityForData starts as entityGiven
        // cast to LivingEntity; the cast throws if the entity is null or not living. It is
        // reassigned to the concrete type in the switch. The custom name is applied first, and
        // only when both the key exists and the type's custom-name flag is on.
        if (GetConfigValue(plugin).saveMobData) {
            // Default values
            var entityForData: LivingEntity = entityGiven as LivingEntity

            // Apply entity custom name
            if (targetData.has(NamespacedKey(plugin, "customname"), PersistentDataType.STRING) &&
                GetEntityDataTags(plugin, entityForData.type).entityEggDataCustomName
            ) entityForData.customName = targetData.get(
                NamespacedKey(plugin, "customname"),
                PersistentDataType.STRING
            )
            // Apply entity custom name visible
            if (targetData.has(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER)) {
                // The set path writes the visibility key only when a custom name exists and is
                // shown, so a present key normally holds 1. Any other value is ignored here, and
                // the entity keeps the visibility it had when it spawned.
                val data = targetData.get(
                    NamespacedKey(plugin, "iscustomnamevisible"),
                    PersistentDataType.INTEGER
                )
                // The has() check just above uses the same type, but get() is still declared
                // nullable, so the value is tested for null before being compared with 1 rather
                // than forced with !!.
                if (data != null) {
                    // Two conditions must both hold: the stored value must be 1 and the type's
                    // visibility flag must be on. The flag is looked up by the entity's own type,
                    // so one config entry controls this trait for every mob of that type.
                    if (data == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsCustomNameVisible) entityForData.isCustomNameVisible =
                        true
                }
            }
            // Apply entity health
            if (targetData.has(
                    NamespacedKey(plugin, "health"),
                    PersistentDataType.DOUBLE
                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHealth
            ) {
                // Health is restored only when the key exists and the type's health flag is on.
                // The stored number is the captured mob's health, which can be higher than the new
                // entity's maximum if their attributes differ.
                val hlth = targetData.get(
                    NamespacedKey(plugin, "health"),
                    PersistentDataType.DOUBLE
                )
                // Clamps the value to the current MAX_HEALTH attribute because Bukkit rejects
                // health above the maximum. For example, stored 30.0 with a max of 20.0 sets 20.0,
                // while stored 12.5 with a max of 20.0 sets 12.5. The !! on getAttribute throws if
                // the entity has no max-health attribute.
                if (hlth!! > entityForData.getAttribute(Attribute.MAX_HEALTH)!!.value) {
                    // This is the clamped case: health becomes exactly the attribute's current
                    // value, so the mob spawns at full health rather than above it.
                    entityForData.health = entityForData.getAttribute(Attribute.MAX_HEALTH)!!.value
                } else {
                    // Reads the key a second time instead of reusing hlth; both reads return the
                    // same stored double.
                    entityForData.health = targetData.get(
                        NamespacedKey(plugin, "health"),
                        PersistentDataType.DOUBLE
                    )!!
                }
            }
            // Apply is frozen
            if (targetData.has(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER)) {
                val dataF = targetData.get(
                    NamespacedKey(plugin, "isfrozen"),
                    PersistentDataType.INTEGER
                )
                if (dataF != null) {
                    if (dataF == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsFrozen) entityForData.isFrozen()
                }
            }
            // Apply freeze ticks
            if (targetData.has(
                    NamespacedKey(plugin, "freezeticks"),
                    PersistentDataType.INTEGER
                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFreezeTicks
            ) entityForData.freezeTicks = targetData.get(
                NamespacedKey(plugin, "freezeticks"),
                PersistentDataType.INTEGER
            )!!
            // Apply is visual fire
            if (targetData.has(NamespacedKey(plugin, "isvisualfire"), PersistentDataType.INTEGER)) {
                // Visual fire only shows flames on the entity. As with the other flags, it is
                // switched on when 1 is stored and the type allows it, and it is never switched
                // off here.
                val dataVF = targetData.get(
                    NamespacedKey(plugin, "isvisualfire"),
                    PersistentDataType.INTEGER
                )
                if (dataVF != null) {
                    // The same two-part test used across this method: the stored value must be
                    // exactly 1 and the per-type flag must be true. Any other number, such as 0 or
                    // 2, leaves the trait untouched.
                    if (dataVF == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsVisualFire) entityForData.isVisualFire =
                        true
                }
            }
            // Apply is glowing
            if (targetData.has(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER)) {
                // Glowing is turned on for a stored 1 and otherwise left at its spawn value.
                // Because the set path never writes 0, a missing key and a false value look the
                // same here.
                val dataG = targetData.get(
                    NamespacedKey(plugin, "isglowing"),
                    PersistentDataType.INTEGER
                )
                if (dataG != null) {
                    if (dataG == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsGlowing) entityForData.isGlowing =
                        true
                }
            }
            // Apply is silent
            if (targetData.has(NamespacedKey(plugin, "issilent"), PersistentDataType.INTEGER)) {
                // Silence follows the same rule. The key must be present, the value must be 1 and
                // the type flag must be on before isSilent becomes true.
                val dataS = targetData.get(
                    NamespacedKey(plugin, "issilent"),
                    PersistentDataType.INTEGER
                )
                if (dataS != null) {
                    if (dataS == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsSilent) entityForData.isSilent =
                        true
                }
            }
            // Apply is invisible
            if (targetData.has(NamespacedKey(plugin, "isinvisible"), PersistentDataType.INTEGER)) {
                // Invisibility is only ever set to true. An entity that was visible when captured
                // has no key, so the new one keeps whatever visibility it spawned with.
                val dataIv = targetData.get(
                    NamespacedKey(plugin, "isinvisible"),
                    PersistentDataType.INTEGER
                )
                if (dataIv != null) {
                    if (dataIv == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsInvisible) entityForData.isInvisible =
                        true
                }
            }
            // Apply has gravity
            if (targetData.has(NamespacedKey(plugin, "hasgravity"), PersistentDataType.INTEGER)) {
                // The set path writes hasgravity only when gravity is on, and this block only
                // calls setGravity(true). An entity captured without gravity therefore has no key
                // and keeps its default gravity after restore.
                val dataG = targetData.get(
                    NamespacedKey(plugin, "hasgravity"),
                    PersistentDataType.INTEGER
                )
                if (dataG != null) {
                    if (dataG == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataHasGravity) entityForData.setGravity(
                        true
                    )
                }
            }
            // Apply has a.i.
            if (targetData.has(NamespacedKey(plugin, "hasai"), PersistentDataType.INTEGER)) {
                // AI follows the same one-way rule. setAI(true) is the only call made, so an
                // entity captured with AI off comes back with whatever AI state it spawned with.
                val dataA = targetData.get(
                    NamespacedKey(plugin, "hasai"),
                    PersistentDataType.INTEGER
                )
                if (dataA != null) {
                    if (dataA == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataHasAI) entityForData.setAI(
                        true
                    )
                }
            }
            // Apply is invulnerable
            if (targetData.has(NamespacedKey(plugin, "isinvulnerable"), PersistentDataType.INTEGER)) {
                // Invulnerability is enabled only when 1 is stored and the type flag is on.
                // Nothing in this method sets it to false.
                val dataI = targetData.get(
                    NamespacedKey(plugin, "isinvulnerable"),
                    PersistentDataType.INTEGER
                )
                if (dataI != null) {
                    if (dataI == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsInvulnerable) entityForData.setInvulnerable(
                        true
                    )
                }
            }
            // Apply potion effect(s)
            if (plugin.usingNBTAPI) {
                // This part needs NBT-API. NBT.modify hands the lambda a writable view of the
                // entity's NBT and writes the changes back to the entity when the lambda returns,
                // so the key check and the merge both happen inside that one call.
                NBT.modify(entityForData) { nbt ->
                    if (targetData.has(NamespacedKey(plugin, "potioneffects"), PersistentDataType.STRING) &&
                        GetEntityDataTags(plugin, entityForData.type).entityEggDataPotionEffects
                    ) {
                        // The stored text is the ActiveEffects value captured by the set path.
                        // Wrapping it as "{ActiveEffects:" + value + "}" turns it into a complete
                        // compound that parseNBT can read. Stored text that is not valid NBT makes
                        // the parse fail.
                        val entityEffects = NBT.parseNBT(
                            "{ActiveEffects:" + targetData.get(
                                NamespacedKey(plugin, "potioneffects"),
                                PersistentDataType.STRING
                            ) + "}"
                        )
                        // mergeCompound copies the parsed ActiveEffects tag into the entity's NBT,
                        // replacing any tag of that name and leaving the entity's other tags
                        // alone.
                        nbt.mergeCompound(entityEffects)
                    }
                }
            }
            // Apply animal nbt or data tags
            if (entityForData is Animals) {
                // Love-mode ticks are restored for Animals. Unlike the GetEntityDataTags checks,
                // this gate reads the mobs config directly at a path built from the type name. For
                // COW the path is "cow.egg.egg-data.data-tags.lovemodeticks", and a missing entry
                // counts as true because of the default argument.
                if (targetData.has(
                        NamespacedKey(plugin, "lovemodeticks"),
                        PersistentDataType.INTEGER
                    ) && plugin.getConfigManager().getFileMobs().getBoolean(
                        entityForData.type.toString()
                            .lowercase() + ".egg.egg-data.data-tags.lovemodeticks", true
                    )
                ) entityForData.loveModeTicks =
                    targetData.get(
                        NamespacedKey(plugin, "lovemodeticks"),
                        PersistentDataType.INTEGER
                    )!!
            }
            // Apply ageable nbt or data tags
            if (entityForData is Ageable) {
                // Age is restored for Ageable mobs through a config path ending in ".age", again
                // defaulting to true. In Bukkit a negative age marks a baby, so the stored number
                // also carries whether the mob was young.
                if (targetData.has(
                        NamespacedKey(plugin, "age"),
                        PersistentDataType.INTEGER
                    ) && plugin.getConfigManager().getFileMobs().getBoolean(
                        entityForData.type.toString().lowercase() + ".egg.egg-data.data-tags.age",
                        true
                    )
                ) entityForData.age = targetData.get(
                    NamespacedKey(plugin, "age"),
                    PersistentDataType.INTEGER
                )!!
            }
            // Apply tameable nbt or data tags
            if (entityForData is Tameable && targetData.has(
                    NamespacedKey(plugin, "owner"),
                    PersistentDataType.STRING
                ) && plugin.getConfigManager().getFileMobs().getBoolean(
                    entityForData.type.toString()
                        .lowercase() + ".egg.egg-data.data-tags.owner", true
                )
            ) {
                // The owner is stored as a UUID string. UUID.fromString throws on malformed text.
                // If get() returns null, the parse is skipped and the owner is set to null.
                val ownerUUID =
                    targetData.get(
                        NamespacedKey(plugin, "owner"),
                        PersistentDataType.STRING
                    )?.let { UUID.fromString(it) }
                // Server.getOfflinePlayer(UUID) finds the owner whether or not they are online.
                entityForData.owner = ownerUUID?.let { Bukkit.server.getOfflinePlayer(it) }
            }
            // Apply inventory nbt or data tags
            if (plugin.usingNBTAPI) {
                // A separate NBT.modify call restores the hand items. The stored text was captured
                // from the HandItems list, so it is wrapped back under that same tag name before
                // merging.
                NBT.modify(entityForData) { nbt ->
                    if (targetData.has(
                            NamespacedKey(plugin, "getiteminmainhand"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(
                            plugin,
                            entityForData.type
                        ).entityEggDataItemInMainHand
                    ) {
                        // Uses the same wrapping pattern as the potion effects: the stored value
                        // becomes the body of a HandItems tag inside a new compound.
                        val entityInventory = NBT.parseNBT(
                            "{HandItems:" + targetData.get(
                                NamespacedKey(plugin, "getiteminmainhand"),
                                PersistentDataType.STRING
                            ) + "}"
                        )
                        // The merged HandItems tag replaces the entity's tag of that name, so the
                        // hand slots come from the stored list as a whole.
                        nbt.mergeCompound(entityInventory)
                    }
                }
            }
            // Apply entity-specific data
            when (entityGiven.type.name) {
                "VILLAGER" -> {
                    // The switch is keyed on EntityType.name. Reassigning entityForData to the
                    // Villager cast lets Kotlin smart-cast this local variable, so Villager
                    // members such as setVillagerExperience can be called on it below.
                    entityForData = entityGiven as Villager

                    // Apply merchant nbt
                    if (plugin.usingNBTAPI) {
                        // Four merchant tags are restored inside one modify call. Each has its own
                        // key and per-type flag, so any subset of them can apply.
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "merchantgossips"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerGossip
                            ) {
                                // Gossips are wrapped back under the Gossips tag name they were
                                // read from.
                                val merchantGossips = NBT.parseNBT(
                                    "{Gossips:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "merchantgossips"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                // Merges the rebuilt Gossips tag into the villager's NBT.
                                nbt.mergeCompound(merchantGossips)
                            }
                            // Trade offers stored under merchantoffers are gated by the
                            // villager-offers flag and go back under the Offers tag.
                            if (targetData.has(
                                    NamespacedKey(plugin, "merchantoffers"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerOffers
                            ) {
                                // Builds an Offers compound from the stored text in the same way
                                // as the gossips.
                                val merchantOffers = NBT.parseNBT(
                                    "{Offers:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "merchantoffers"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(merchantOffers)
                            }
                            // The villager data captured from the VillagerData tag is restored
                            // under that name, gated by its own flag.
                            if (targetData.has(
                                    NamespacedKey(plugin, "merchantvillagerdata"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerData
                            ) {
                                val merchantVillagerData = NBT.parseNBT(
                                    "{VillagerData:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "merchantvillagerdata"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                // Merges VillagerData. The Gossips and Offers merges above run
                                // first in the same lambda.
                                nbt.mergeCompound(merchantVillagerData)
                            }
                            // The Brain tag is restored last in this lambda, gated by the
                            // villager-brain flag.
                            if (targetData.has(
                                    NamespacedKey(plugin, "brain"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerBrain
                            ) {
                                val merchantBrain = NBT.parseNBT(
                                    "{Brain:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "brain"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                // Merges the Brain tag, which completes the NBT writes for the
                                // villager; they reach the entity when modify returns.
                                nbt.mergeCompound(merchantBrain)
                            }
                        }
                    }

                    // Apply villager experience
                    if (
                        targetData.has(
                            NamespacedKey(plugin, "villagerexperience"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerExperience
                    ) entityForData.setVillagerExperience(
                        targetData.get(
                            NamespacedKey(plugin, "villagerexperience"),
                            PersistentDataType.INTEGER
                        )!!
                    )
                    // Returning here keeps the villager from reaching the failure message after
                    // the switch. Villager experience is set through the Bukkit API rather than
                    // NBT, so it is applied even without NBT-API.
                    return entityForData
                }

                "OCELOT" -> {
                    // Ocelots restore only the trusting flag. The set path writes it only when the
                    // ocelot trusts players.
                    entityForData = entityGiven as Ocelot

                    if (targetData.has(NamespacedKey(plugin, "istrusting"), PersistentDataType.INTEGER)) {
                        val dataT = targetData.get(
                            NamespacedKey(plugin, "istrusting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataT != null) {
                            // setTrusting(true) runs only for a stored 1 with the type's trusting
                            // flag on; an untrusting ocelot was never given a key.
                            if (dataT == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsTrusting
                            ) entityForData.setTrusting(
                                true
                            )
                        }
                    }
                    return entityForData
                }

                "MOOSHROOM" -> {
                    // The mooshroom variant was written with the enum's toString(), which for a
                    // Java enum is the constant name, so valueOf turns it back into the constant.
                    // An unrecognised name throws IllegalArgumentException.
                    entityForData = entityGiven as MushroomCow

                    if (
                        targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMushroomCowVariant
                    ) entityForData.variant = MushroomCow.Variant.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )!!
                    )
                    return entityForData
                }

                "PARROT" -> {
                    // Parrots restore their variant through Parrot.Variant.valueOf from the shared
                    // "variant" key. Sharing the key with other types works because only one
                    // branch runs for each entity.
                    entityForData = entityGiven as Parrot

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataParrotVariant
                    ) entityForData.setVariant(
                        Parrot.Variant.valueOf(
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )!!
                        )
                    )
                    return entityForData
                }

                "VINDICATOR" -> {
                    // Vindicators restore only the isJohnny flag, which the set path writes only
                    // when it is true.
                    entityForData = entityGiven as Vindicator

                    if (targetData.has(
                            NamespacedKey(plugin, "isjohnny"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataVIJ = targetData.get(
                            NamespacedKey(plugin, "isjohnny"),
                            PersistentDataType.INTEGER
                        )
                        if (dataVIJ != null) {
                            if (dataVIJ == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsJohnny
                            ) entityForData.isJohnny = true
                        }
                    }
                    return entityForData
                }

                "PIGLIN" -> {
                    // Piglins restore whether they can hunt, using a stored 1 and the piglin flag.
                    entityForData = entityGiven as Piglin

                    if (targetData.has(
                            NamespacedKey(plugin, "isabletohunt"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIsAbleToHunt = targetData.get(
                            NamespacedKey(plugin, "isabletohunt"),
                            PersistentDataType.INTEGER
                        )
                        if (dataIsAbleToHunt != null) {
                            if (dataIsAbleToHunt == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsAbleToHunt
                            ) entityForData.setIsAbleToHunt(true)
                        }
                    }
                    return entityForData
                }

                "RABBIT" -> {
                    // The rabbit type is stored as the enum constant name and turned back with
                    // Rabbit.Type.valueOf; an unknown name throws.
                    entityForData = entityGiven as Rabbit
                    if (
                        targetData.has(
                            NamespacedKey(plugin, "rabbittype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataRabbitType
                    ) entityForData.rabbitType = Rabbit.Type.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "rabbittype"),
                            PersistentDataType.STRING
                        )!!
                    )
                    return entityForData
                }

                "SALMON" -> {
                    // Types like this one have no extra fields. The branch casts and returns so
                    // that only the common fields above apply and the failure message is not sent.
                    // Adding a field for such a type means adding a key here and a matching write
                    // in the set path's branch of the same name.
                    entityForData = entityGiven as Salmon
                    return entityForData
                }

                "SILVERFISH" -> {
                    entityForData = entityGiven as Silverfish
                    return entityForData
                }

                "SPIDER" -> {
                    entityForData = entityGiven as Spider
                    return entityForData
                }

                "TURTLE" -> {
                    entityForData = entityGiven as Turtle
                    return entityForData
                }

                "ENDERMAN" -> {
                    // The Enderman's carried block was saved with BlockData.getAsString(true), and
                    // Server.createBlockData parses that text back into block data. Text it cannot
                    // parse makes the call throw.
                    entityForData = entityGiven as Enderman
                    if (targetData.has(
                            NamespacedKey(plugin, "carriedblock"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(
                            plugin,
                            entityForData.type
                        ).entityEggDataCarriedBlock
                    ) entityForData.setCarriedBlock(
                        Bukkit.server.createBlockData(
                            java.lang.String.valueOf(
                                targetData.get(
                                    NamespacedKey(
                                        plugin,
                                        "carriedblock"
                                    ), PersistentDataType.STRING
                                )
                            )
                        )
                    )

                    return entityForData
                }

                "WARDEN" -> {
                    // Warden anger is restored toward targetPlayer. This mirrors the set path,
                    // which read getAnger for targetPlayer.
                    entityForData = entityGiven as Warden

                    if (targetData.has(
                            NamespacedKey(plugin, "anger"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataWardenAnger
                    ) {
                        val wardenAngerLevel = targetData.get(
                            NamespacedKey(plugin, "anger"),
                            PersistentDataType.INTEGER
                        )
                        // The !! asserts that the level read above is present. setAnger applies
                        // that level with targetPlayer as the target.
                        entityForData.setAnger(targetPlayer, wardenAngerLevel!!)
                    }

                    return entityForData
                }

                "DOLPHIN" -> {
                    entityForData = entityGiven as Dolphin
                    return entityForData
                }

                "WITHER" -> {
                    // The wither's invulnerability ticks are restored as a plain integer count
                    // when the type flag allows it.
                    entityForData = entityGiven as Wither

                    if (targetData.has(
                            NamespacedKey(plugin, "invulnerabilityticks"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(
                            plugin,
                            entityForData.type
                        ).entityEggDataInvulnerabilityTicks
                    ) entityForData.setInvulnerabilityTicks(
                        targetData.get(
                            NamespacedKey(plugin, "invulnerabilityticks"),
                            PersistentDataType.INTEGER
                        )!!
                    )
                    return entityForData
                }

                "CREAKING" -> {
                    entityForData = entityGiven as Creaking
                    return entityForData
                }

                "DROWNED" -> {
                    entityForData = entityGiven as Drowned
                    return entityForData
                }

                "ZOGLIN" -> {
                    entityForData = entityGiven as Zoglin
                    return entityForData
                }

                "ZOMBIE" -> {
                    // For zombies, the conversion time is considered only inside the isconverting
                    // check. It is applied only when 1 is stored and the zombie-converting flag is
                    // on.
                    entityForData = entityGiven as Zombie

                    if (targetData.has(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIsC =
                            targetData.get(
                                NamespacedKey(plugin, "isconverting"),
                                PersistentDataType.INTEGER
                            )
                        if (dataIsC != null) {
                            if (dataIsC == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataZombieIsConverting
                            ) {
                                entityForData.isConverting
                                // The set path writes conversiontime together with isconverting,
                                // so for zombies both keys are either present or absent together.
                                if (targetData.has(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )
                                ) entityForData.conversionTime =
                                    targetData.get(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )!!
                            }
                        }
                    }
                    // Door breaking is enabled for a stored 1 with the type flag on;
                    // setCanBreakDoors(true) is the only call made.
                    if (targetData.has(
                            NamespacedKey(plugin, "canbreakdoors"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataCbd =
                            targetData.get(
                                NamespacedKey(plugin, "canbreakdoors"),
                                PersistentDataType.INTEGER
                            )
                        if (dataCbd != null) {
                            if (dataCbd == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataCanBreakDoors
                            ) entityForData.setCanBreakDoors(
                                true
                            )
                        }
                    }
                    return entityForData
                }

                "SHULKER" -> {
                    // The shulker colour name goes through DyeColor.valueOf inside let, so a null
                    // from get() assigns null. The set path writes no key for an uncoloured
                    // shulker.
                    entityForData = entityGiven as Shulker

                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataShulkerColor
                    ) entityForData.color = targetData.get(
                        NamespacedKey(plugin, "color"),
                        PersistentDataType.STRING
                    )?.let { DyeColor.valueOf(it) }
                    // Peek is stored as FLOAT and read back with the same type. has() also checks
                    // the stored type, so the key must be written and read as FLOAT on both sides.
                    if (targetData.has(
                            NamespacedKey(plugin, "peek"),
                            PersistentDataType.FLOAT
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPeek
                    ) entityForData.peek =
                        targetData.get(NamespacedKey(plugin, "peek"), PersistentDataType.FLOAT)!!
                    return entityForData
                }

                "ILLUSIONER" -> {
                    entityForData = entityGiven as Illusioner
                    return entityForData
                }

                "SKELETON" -> {
                    // Skeletons use the same conversion pattern as zombies, gated by the
                    // skeleton-converting flag.
                    entityForData = entityGiven as Skeleton

                    if (targetData.has(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataISC = targetData.get(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataISC != null) {
                            if (dataISC == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataSkeletonIsConverting
                            ) {
                                entityForData.isConverting
                                // The conversion time is applied only under the converting check;
                                // the set path writes it only when the skeleton is converting.
                                if (targetData.has(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )
                                ) entityForData.conversionTime =
                                    targetData.get(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )!!
                            }
                        }
                    }

                    return entityForData
                }

                "ENDER_DRAGON" -> {
                    // The Ender Dragon phase is stored as the enum constant name.
                    // EnderDragon.Phase.valueOf reverses it, and an unknown name throws.
                    entityForData = entityGiven as EnderDragon

                    if (targetData.has(
                            NamespacedKey(plugin, "phase"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPhase
                    ) {
                        val getPhase = targetData.get(
                            NamespacedKey(plugin, "phase"),
                            PersistentDataType.STRING
                        )
                        entityForData.phase =
                            EnderDragon.Phase.valueOf(getPhase!!)
                    }

                    return entityForData
                }

                "SNIFFER" -> {
                    // The sniffer state is restored through Sniffer.State.valueOf from the
                    // constant name written by the set path.
                    entityForData = entityGiven as Sniffer

                    if (targetData.has(
                            NamespacedKey(plugin, "state"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataState
                    ) entityForData.setState(
                        Sniffer.State.valueOf(
                            targetData.get(
                                NamespacedKey(plugin, "state"),
                                PersistentDataType.STRING
                            )!!
                        )
                    )
                    // The sniffer's explored locations were captured from its Brain tag, so they
                    // are merged back under Brain, gated by the explored-locations flag.
                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "exploredlocations"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataExploredLocations
                            ) {
                                val merchantBrain = NBT.parseNBT(
                                    "{Brain:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "exploredlocations"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(merchantBrain)
                            }
                        }
                    }

                    return entityForData
                }

                "SKELETON_HORSE" -> {
                    // For skeleton horses, both the trapped state and the trap time sit inside the
                    // type flag check. The trap time is applied whenever its key exists, even if
                    // istrapped is absent, and the set path always writes it.
                    entityForData = entityGiven as SkeletonHorse

                    if (targetData.has(
                            NamespacedKey(plugin, "istrapped"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsTrapped
                    ) {
                        val dataIct = targetData.get(
                            NamespacedKey(plugin, "istrapped"),
                            PersistentDataType.INTEGER
                        )
                        if (dataIct != null) {
                            // There is no separate type check here because the outer condition
                            // already required the trapped flag.
                            if (dataIct == 1) entityForData.setTrapped(true)
                        }
                        if (targetData.has(
                                NamespacedKey(plugin, "traptime"),
                                PersistentDataType.INTEGER
                            )
                        ) entityForData.trapTime =
                            targetData.get(
                                NamespacedKey(plugin, "traptime"),
                                PersistentDataType.INTEGER
                            )!!
                    }

                    return entityForData
                }

                "STRIDER" -> {
                    // Striders restore shivering and a saddle. Each has its own key and type flag,
                    // so either can apply without the other.
                    entityForData = entityGiven as Strider

                    if (targetData.has(
                            NamespacedKey(plugin, "isshivering"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIs = targetData.get(
                            NamespacedKey(plugin, "isshivering"),
                            PersistentDataType.INTEGER
                        )
                        if (dataIs != null) {
                            if (dataIs == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsShivering
                            ) entityForData.isShivering =
                                true
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "hassaddle"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataHS = targetData.get(
                            NamespacedKey(plugin, "hassaddle"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHS != null) {
                            // The saddle uses the hassaddle INTEGER key, which the pig branch also
                            // reads; each type checks its own saddle flag.
                            if (dataHS == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataStriderSaddle
                            ) entityForData.setSaddle(true)
                        }
                    }

                    return entityForData
                }

                "ZOMBIFIED_PIGLIN" -> {
                    entityForData = entityGiven as PigZombie
                    return entityForData
                }

                "MUSHROOM_COW" -> {
                    // This branch has the same body as MOOSHROOM. The name the server reports for
                    // this type decides which branch is taken, and both restore the same variant
                    // key.
                    entityForData = entityGiven as MushroomCow

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMushroomCowVariant
                    ) entityForData.variant = MushroomCow.Variant.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )!!
                    )
                    return entityForData
                }

                "TADPOLE" -> {
                    // The tadpole age uses its own tadpoleage key, separate from the age key
                    // handled in the Ageable step above.
                    entityForData = entityGiven as Tadpole

                    if (targetData.has(
                            NamespacedKey(plugin, "tadpoleage"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataTadpoleAge
                    ) entityForData.setAge(
                        targetData.get(
                            NamespacedKey(plugin, "tadpoleage"),
                            PersistentDataType.INTEGER
                        )!!
                    )
                    return entityForData
                }

                "GUARDIAN" -> {
                    entityForData = entityGiven as Guardian
                    return entityForData
                }

                "ZOMBIE_VILLAGER" -> {
                    // The stored profession is lowercased with Locale.ROOT so the result does not
                    // depend on the default locale. It is then turned into a minecraft-namespace
                    // key and looked up in the profession registry; for example, "FARMER" becomes
                    // minecraft:farmer. The lookup result, which is null for an unknown key, is
                    // passed on as is.
                    entityForData = entityGiven as ZombieVillager

                    if (targetData.has(
                            NamespacedKey(plugin, "profession"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataZombieVillagerProfession
                    ) {
                        entityForData.setVillagerProfession(
                            targetData.get(
                                NamespacedKey(plugin, "profession"),
                                PersistentDataType.STRING
                            )?.lowercase(
                                Locale.ROOT
                            )?.let { NamespacedKey.minecraft(it) }?.let { Registry.VILLAGER_PROFESSION.get(it) }
                        )
                    }
                    // The villager type follows the same lowercase-and-registry path, but the !!
                    // throws when the key has no registry entry.
                    if (targetData.has(
                            NamespacedKey(plugin, "villagertype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataZombieVillagerType
                    ) {
                        entityForData.setVillagerType(
                            Registry.VILLAGER_TYPE.get(
                                NamespacedKey.minecraft(
                                    targetData.get(
                                        NamespacedKey(plugin, "villagertype"),
                                        PersistentDataType.STRING
                                    )!!.lowercase(
                                        Locale.ROOT
                                    )
                                )
                            )!!
                        )
                    }
                    // Zombie villager conversion is gated by its own flag. The conversion time is
                    // applied only within that gate, as for zombies.
                    if (targetData.has(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataVIC = targetData.get(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataVIC != null) {
                            if (dataVIC == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataZombieVillagerIsConverting
                            ) {
                                entityForData.isConverting
                                if (targetData.has(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )
                                ) entityForData.conversionTime =
                                    targetData.get(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )!!
                            }
                        }
                    }

                    return entityForData
                }

                "ZOMBIE_HORSE" -> {
                    entityForData = entityGiven as ZombieHorse
                    return entityForData
                }

                "PUFFERFISH" -> {
                    // Puff state is restored as the integer captured from getPuffState when the
                    // type flag is on.
                    entityForData = entityGiven as PufferFish
                    if (targetData.has(
                            NamespacedKey(plugin, "puffstate"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPuffState
                    ) entityForData.setPuffState(
                        targetData.get(
                            NamespacedKey(plugin, "puffstate"),
                            PersistentDataType.INTEGER
                        )!!
                    )
                    return entityForData
                }

                "POLAR_BEAR" -> {
                    entityForData = entityGiven as PolarBear
                    return entityForData
                }

                "ELDER_GUARDIAN" -> {
                    entityForData = entityGiven as ElderGuardian
                    return entityForData
                }

                "IRON_GOLEM" -> {
                    // Iron golems restore only whether a player built them, using a stored 1 and
                    // the type flag.
                    entityForData = entityGiven as IronGolem

                    if (targetData.has(
                            NamespacedKey(plugin, "isplayercreated"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIsPlayerCreated = targetData.get(
                            NamespacedKey(plugin, "isplayercreated"),
                            PersistentDataType.INTEGER
                        )
                        if (dataIsPlayerCreated != null) {
                            if (dataIsPlayerCreated == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsPlayerCreated
                            ) entityForData.isPlayerCreated = true
                        }
                    }

                    return entityForData
                }

                "BAT" -> {
                    // Bats restore the awake state. The set path writes the key only when the bat
                    // is awake, so a sleeping bat has no key.
                    entityForData = entityGiven as Bat

                    if (targetData.has(
                            NamespacedKey(plugin, "isawake"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataA = targetData.get(
                            NamespacedKey(plugin, "isawake"),
                            PersistentDataType.INTEGER
                        )
                        if (dataA != null) {
                            if (dataA == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsAwake
                            ) entityForData.isAwake =
                                true
                        }
                    }

                    return entityForData
                }

                "BEE" -> {
                    // For bees, anger and hive-cooldown ticks are plain integers set through the
                    // API. Nectar and stung are one-way flags. The flower and hive positions need
                    // NBT-API.
                    entityForData = entityGiven as Bee

                    if (targetData.has(
                            NamespacedKey(plugin, "anger"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataBeeAnger
                    ) entityForData.anger =
                        targetData.get(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER)!!
                    // cannotEnterHiveTicks is always written by the set path for bees, so this
                    // block runs whenever the bee's flag is on.
                    if (targetData.has(
                            NamespacedKey(plugin, "cannotenterhiveticks"),
                            PersistentDataType.INTEGER
                        )
                        && GetEntityDataTags(plugin, entityForData.type).entityEggDataCannotEnterHiveTicks
                    ) entityForData.cannotEnterHiveTicks =
                        targetData.get(
                            NamespacedKey(plugin, "cannotenterhiveticks"),
                            PersistentDataType.INTEGER
                        )!!
                    // The nectar flag is turned on only for a stored 1; the set path writes
                    // nothing for a bee without nectar.
                    if (targetData.has(
                            NamespacedKey(plugin, "hasnectar"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIhn =
                            targetData.get(
                                NamespacedKey(plugin, "hasnectar"),
                                PersistentDataType.INTEGER
                            )
                        if (dataIhn != null) {
                            if (dataIhn == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataHasNectar) {
                                entityForData.setHasNectar(true)
                            }
                        }
                    }
                    // The stung flag follows the same one-way rule as nectar.
                    if (targetData.has(
                            NamespacedKey(plugin, "hasstung"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataBHS = targetData.get(
                            NamespacedKey(plugin, "hasstung"),
                            PersistentDataType.INTEGER
                        )
                        if (dataBHS != null) {
                            if (dataBHS == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataHasStung) {
                                entityForData.setHasStung(true)
                            }
                        }
                    }

                    // Flower and hive positions are stored as the values of the FlowerPos and
                    // HivePos tags and are wrapped back under those names inside one modify call.
                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "flower"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataFlower
                            ) {
                                val beeFlower = NBT.parseNBT(
                                    "{FlowerPos:" + targetData.get(
                                        NamespacedKey(plugin, "flower"),
                                        PersistentDataType.STRING
                                    ) + "}"
                                )
                                nbt.mergeCompound(beeFlower)
                            }
                            // The hive position has its own key and flag, so it can be restored
                            // without the flower position.
                            if (targetData.has(
                                    NamespacedKey(plugin, "hive"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHive
                            ) {
                                val beeHive = NBT.parseNBT(
                                    "{HivePos:" + targetData.get(
                                        NamespacedKey(plugin, "hive"),
                                        PersistentDataType.STRING
                                    ) + "}"
                                )
                                nbt.mergeCompound(beeHive)
                            }
                        }
                    }

                    return entityForData
                }

                "CAT" -> {
                    // The cat type is found in the CAT_VARIANT registry using the lowercased
                    // stored text in the minecraft namespace; the !! throws for an unknown key.
                    entityForData = entityGiven as Cat

                    if (targetData.has(
                            NamespacedKey(plugin, "cattype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataCatType
                    ) {
                        val catType =
                            targetData.get(
                                NamespacedKey(plugin, "cattype"),
                                PersistentDataType.STRING
                            )

                        entityForData.catType = Registry.CAT_VARIANT.get(NamespacedKey.minecraft(
                            catType!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!
                    }
                    // The collar colour goes through DyeColor.valueOf. The set path always writes
                    // it for cats.
                    if (targetData.has(
                            NamespacedKey(plugin, "collarcolor"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataCatCollarColor
                    ) entityForData.collarColor = DyeColor.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "collarcolor"),
                            PersistentDataType.STRING
                        )!!
                    )

                    return entityForData
                }

                "COD" -> {
                    entityForData = entityGiven as Cod
                    return entityForData
                }

                "COW" -> {
                    // The cow variant is looked up in the COW_VARIANT registry by lowercased key.
                    // The set path writes this key only when the server version text matches, so
                    // on other servers has() is false and this block is skipped.
                    entityForData = entityGiven as Cow

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataCowVariant
                    ) {
                        val variant = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )

                        // The stored value is a key without a namespace, so
                        // NamespacedKey.minecraft adds the namespace back before the lookup; the
                        // !! throws if the variant is missing.
                        entityForData.setVariant(Registry.COW_VARIANT.get(NamespacedKey.minecraft(
                            variant!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }
                    return entityForData
                }

                "FOX" -> {
                    // The fox type is stored as an enum constant name and restored with
                    // Fox.Type.valueOf.
                    entityForData = entityGiven as Fox

                    if (targetData.has(
                            NamespacedKey(plugin, "foxtype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFoxType
                    ) entityForData.foxType = Fox.Type.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "foxtype"),
                            PersistentDataType.STRING
                        )!!
                    )
                    // Each trusted player is restored independently from its own UUID key. A
                    // malformed UUID string makes UUID.fromString throw.
                    if (targetData.has(
                            NamespacedKey(plugin, "firsttrustedplayer"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFirstTrustedPlayer
                    ) {
                        val getUUID = targetData.get(
                            NamespacedKey(plugin, "firsttrustedplayer"),
                            PersistentDataType.STRING
                        )
                        val trustedUUID = getUUID?.let { UUID.fromString(it) }
                        // As with the owner, an offline trusted player resolves too.
                        entityForData.firstTrustedPlayer = trustedUUID?.let { Bukkit.server.getOfflinePlayer(it) }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "secondtrustedplayer"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataSecondTrustedPlayer
                    ) {
                        val getUUID = targetData.get(
                            NamespacedKey(plugin, "secondtrustedplayer"),
                            PersistentDataType.STRING
                        )
                        val trustedUUID = getUUID?.let { UUID.fromString(it) }
                        entityForData.secondTrustedPlayer = trustedUUID?.let { Bukkit.server.getOfflinePlayer(it) }
                    }
                    // Crouching is restored for a stored 1 with the fox crouching flag on.
                    if (targetData.has(
                            NamespacedKey(plugin, "iscrouching"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataC = targetData.get(
                            NamespacedKey(plugin, "iscrouching"),
                            PersistentDataType.INTEGER
                        )
                        if (dataC != null) {
                            if (dataC == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsCrouching
                            ) entityForData.isCrouching =
                                true
                        }
                    }

                    return entityForData
                }

                "PIG" -> {
                    // The pig saddle is stored as INTEGER 1 under hassaddle, the same key the
                    // strider branch uses.
                    entityForData = entityGiven as Pig
                    if (targetData.has(
                            NamespacedKey(plugin, "hassaddle"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val getSaddle = targetData.get(
                            NamespacedKey(plugin, "hassaddle"),
                            PersistentDataType.INTEGER
                        )
                        if (getSaddle != null) {
                            if (getSaddle == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataPigSaddle
                            ) entityForData.setSaddle(true)
                        }
                    }

                    // The pig variant is looked up in the PIG_VARIANT registry by lowercased key.
                    // As with cows, the set path writes it only when the server version text
                    // matches.
                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPigVariant
                    ) {
                        val variant = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )

                        entityForData.setVariant(Registry.PIG_VARIANT.get(NamespacedKey.minecraft(
                            variant!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }

                    return entityForData
                }

                "VEX" -> {
                    // Vex charging is a one-way flag, and life ticks are restored as a count when
                    // the type's life-ticks flag is on.
                    entityForData = entityGiven as Vex

                    if (targetData.has(
                            NamespacedKey(plugin, "ischarging"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataIc = targetData.get(
                            NamespacedKey(plugin, "ischarging"),
                            PersistentDataType.INTEGER
                        )
                        if (dataIc != null) {
                            if (dataIc == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataVexIsCharging
                            ) entityForData.isCharging =
                                true
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "lifeticks"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataLifeTicks
                    ) entityForData.lifeTicks =
                        targetData.get(
                            NamespacedKey(plugin, "lifeticks"),
                            PersistentDataType.INTEGER
                        )!!

                    return entityForData
                }

                "FROG" -> {
                    // The frog variant is looked up in FROG_VARIANT. Unlike cow and pig, the set
                    // path writes it without a version check, only when the variant is registered.
                    entityForData = entityGiven as Frog

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFrogVariant
                    ) {
                        val variant =
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )

                        entityForData.setVariant(Registry.FROG_VARIANT.get(NamespacedKey.minecraft(
                            variant!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }

                    return entityForData
                }

                "GOAT" -> {
                    // Goats restore screaming and each horn separately. A horn key exists only
                    // when that horn was present at capture, so a missing key leaves the horn as
                    // spawned.
                    entityForData = entityGiven as Goat

                    if (targetData.has(
                            NamespacedKey(plugin, "isscreaming"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataSC = targetData.get(
                            NamespacedKey(plugin, "isscreaming"),
                            PersistentDataType.INTEGER
                        )
                        if (dataSC != null) {
                            if (dataSC == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsScreaming
                            ) entityForData.isScreaming = true
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "haslefthorn"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataLH = targetData.get(
                            NamespacedKey(plugin, "haslefthorn"),
                            PersistentDataType.INTEGER
                        )
                        if (dataLH != null) {
                            if (dataLH == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataHasLeftHorn
                            ) entityForData.setLeftHorn(true)
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "hasrighthorn"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataRH = targetData.get(
                            NamespacedKey(plugin, "hasrighthorn"),
                            PersistentDataType.INTEGER
                        )
                        if (dataRH != null) {
                            if (dataRH == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataHasRightHorn
                            ) entityForData.setRightHorn(true)
                        }
                    }

                    return entityForData
                }

                "HUSK" -> {
                    // Unlike the zombie branch, the husk's conversion time is applied whenever its
                    // key exists, with no per-type flag check and outside the isconverting block.
                    entityForData = entityGiven as Husk

                    if (targetData.has(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataHc = targetData.get(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHc != null) {
                            if (dataHc == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataHuskIsConverting
                            ) entityForData.isConverting
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "conversiontime"),
                            PersistentDataType.INTEGER
                        )
                    ) entityForData.conversionTime =
                        targetData.get(
                            NamespacedKey(plugin, "conversiontime"),
                            PersistentDataType.INTEGER
                        )!!

                    return entityForData
                }

                "MULE" -> {
                    // For mules, the saddle and chest contents are restored only through NBT-API.
                    // Both are stored as NBT text, and the saddle uses the STRING key
                    // mulehassaddle.
                    entityForData = entityGiven as Mule

                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "mulehassaddle"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataMuleSaddle
                            ) {
                                val horseSaddle = NBT.parseNBT(
                                    "{SaddleItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "mulehassaddle"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(horseSaddle)
                            }
                            // The inventory restore is gated by the mule inventory flag. The chest
                            // flag is set before the Items compound is merged.
                            if (targetData.has(
                                    NamespacedKey(plugin, "inventory"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMuleInventory
                            ) {
                                if (targetData.has(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                ) {
                                    val dataCac = targetData.get(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                    if (dataCac != null) {
                                        // An explicit cast is needed because entityForData is a
                                        // captured var that has been reassigned, so Kotlin will
                                        // not smart-cast it inside the lambda.
                                        if (dataCac == 1) (entityForData as Mule).isCarryingChest = true
                                    }
                                }
                                // Wraps the stored item list back under the Items tag.
                                val muleInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(muleInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "WOLF" -> {
                    // For wolves, the collar colour is restored through DyeColor.valueOf; the set
                    // path always writes it.
                    entityForData = entityGiven as Wolf

                    if (targetData.has(
                            NamespacedKey(plugin, "collarcolor"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataWolfCollarColor
                    ) entityForData.collarColor = DyeColor.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "collarcolor"),
                            PersistentDataType.STRING
                        )!!
                    )
                    // Angry and interested are one-way flags, each with its own type flag.
                    if (targetData.has(
                            NamespacedKey(plugin, "isangry"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataWa = targetData.get(
                            NamespacedKey(plugin, "isangry"),
                            PersistentDataType.INTEGER
                        )
                        if (dataWa != null) {
                            if (dataWa == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsAngry) entityForData.isAngry =
                                true
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "isinterested"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataWi = targetData.get(
                            NamespacedKey(plugin, "isinterested"),
                            PersistentDataType.INTEGER
                        )
                        if (dataWi != null) {
                            if (dataWi == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsInterested
                            ) entityForData.isInterested =
                                true
                        }
                    }
                    // The wolf variant comes from the WOLF_VARIANT registry by lowercased key. The
                    // set path writes it only when the version text contains one of its listed
                    // substrings.
                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataWolfVariant
                    ) {
                        val variant =
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )

                        entityForData.setVariant(Registry.WOLF_VARIANT.get(NamespacedKey.minecraft(
                            variant!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }

                    return entityForData
                }

                "CAVE_SPIDER" -> {
                    entityForData = entityGiven as CaveSpider
                    return entityForData
                }

                "ALLAY" -> {
                    // The allay's duplication cooldown is stored as LONG, unlike the INTEGER tick
                    // fields elsewhere, and must be read with the same type.
                    entityForData = entityGiven as Allay

                    if (targetData.has(
                            NamespacedKey(plugin, "duplicationcooldown"),
                            PersistentDataType.LONG
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataDuplicationCooldown
                    ) entityForData.setDuplicationCooldown(
                        targetData.get(
                            NamespacedKey(plugin, "duplicationcooldown"),
                            PersistentDataType.LONG
                        )!!
                    )

                    return entityForData
                }

                "BLAZE" -> {
                    entityForData = entityGiven as Blaze
                    return entityForData
                }

                "CAMEL" -> {
                    // Camels restore only dashing, which is written only when true.
                    entityForData = entityGiven as Camel

                    if (targetData.has(
                            NamespacedKey(plugin, "isdashing"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataCd = targetData.get(
                            NamespacedKey(plugin, "isdashing"),
                            PersistentDataType.INTEGER
                        )
                        if (dataCd != null) {
                            if (dataCd == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsDashing
                            ) entityForData.setDashing(true)
                        }
                    }
                    return entityForData
                }

                "GHAST" -> {
                    // The ghast charging flag uses the same ischarging key as the vex but checks
                    // the ghast's own type flag.
                    entityForData = entityGiven as Ghast

                    if (targetData.has(
                            NamespacedKey(plugin, "ischarging"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataGic = targetData.get(
                            NamespacedKey(plugin, "ischarging"),
                            PersistentDataType.INTEGER
                        )
                        if (dataGic != null) {
                            if (dataGic == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataGhastIsCharging
                            ) entityForData.setCharging(true)
                        }
                    }
                    return entityForData
                }

                "GIANT" -> {
                    entityForData = entityGiven as Giant
                    return entityForData
                }

                "HORSE" -> {
                    // Horse colour and style are stored as enum constant names and restored
                    // through valueOf; an unknown name throws.
                    entityForData = entityGiven as Horse

                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHorseColor
                    ) entityForData.color = Horse.Color.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        )!!
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "style"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHorseStyle
                    ) entityForData.style = Horse.Style.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "style"),
                            PersistentDataType.STRING
                        )!!
                    )
                    // Horse armour and saddle are restored as NBT, each under the tag it was
                    // captured from. Both are gated by separate flags inside one modify call.
                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "horsearmor"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHorseInventory
                            ) {
                                val horseArmor = NBT.parseNBT(
                                    "{ArmorItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "horsearmor"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(horseArmor)
                            }
                            if (targetData.has(
                                    NamespacedKey(plugin, "horsehassaddle"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHorseSaddle
                            ) {
                                val horseSaddle = NBT.parseNBT(
                                    "{SaddleItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "horsehassaddle"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(horseSaddle)
                            }
                        }
                    }

                    return entityForData
                }

                "LLAMA" -> {
                    // Llama colour and strength are restored through the API. The strength integer
                    // is applied as stored.
                    entityForData = entityGiven as Llama

                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataLlamaColor
                    ) entityForData.color = Llama.Color.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        )!!
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "strength"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataLlamaStrength
                    ) entityForData.strength =
                        targetData.get(
                            NamespacedKey(plugin, "strength"),
                            PersistentDataType.INTEGER
                        )!!
                    // Llama decor and chest contents need NBT-API. Decor goes back under DecorItem
                    // and the chest items go back under Items.
                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "llamadecor"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataLlamaDecor
                            ) {
                                val llamaDecor = NBT.parseNBT(
                                    "{DecorItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "llamadecor"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(llamaDecor)
                            }
                            if (targetData.has(
                                    NamespacedKey(plugin, "inventory"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataLlamaInventory
                            ) {
                                if (targetData.has(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                ) {
                                    val dataCac = targetData.get(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                    if (dataCac != null) {
                                        // The chest flag is set only when iscarryingchest is 1.
                                        // The explicit cast is needed inside the lambda, as in the
                                        // mule branch.
                                        if (dataCac == 1) (entityForData as Llama).isCarryingChest = true
                                    }
                                }

                                val llamaInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(llamaInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "PANDA" -> {
                    // Panda hidden and main genes are each stored as a Panda.Gene constant name
                    // and restored independently.
                    entityForData = entityGiven as Panda

                    if (targetData.has(
                            NamespacedKey(plugin, "hiddengene"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataHiddenGene
                    ) entityForData.setHiddenGene(Panda.Gene.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "hiddengene"),
                            PersistentDataType.STRING
                        )!!
                    ))
                    if (targetData.has(
                            NamespacedKey(plugin, "maingene"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMainGene
                    ) entityForData.setMainGene(Panda.Gene.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "maingene"),
                            PersistentDataType.STRING
                        )!!
                    ))
                    return entityForData
                }

                "PIGLIN_BRUTE" -> {
                    entityForData = entityGiven as PiglinBrute
                    return entityForData
                }

                "SHEEP" -> {
                    // Sheep restore the sheared flag and the wool colour. The colour is parsed
                    // inside let, so a null get() assigns null.
                    entityForData = entityGiven as Sheep

                    if (targetData.has(
                            NamespacedKey(plugin, "issheared"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataSh = targetData.get(
                            NamespacedKey(plugin, "issheared"),
                            PersistentDataType.INTEGER
                        )
                        if (dataSh != null) {
                            if (dataSh == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsSheared
                            ) entityForData.isSheared =
                                true
                        }
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataSheepColor
                    ) entityForData.color = targetData.get(
                        NamespacedKey(plugin, "color"),
                        PersistentDataType.STRING
                    )?.let { DyeColor.valueOf(it) }

                    return entityForData
                }

                "SLIME" -> {
                    // Slimes, phantoms and magma cubes all share the "size" key, and each checks
                    // its own size flag.
                    entityForData = entityGiven as Slime

                    if (targetData.has(
                            NamespacedKey(plugin, "size"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataSlimeSize
                    ) entityForData.size =
                        targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)!!

                    return entityForData
                }

                "SQUID" -> {
                    entityForData = entityGiven as Squid
                    return entityForData
                }

                "STRAY" -> {
                    entityForData = entityGiven as Stray
                    return entityForData
                }

                "WITCH" -> {
                    entityForData = entityGiven as Witch
                    return entityForData
                }

                "PHANTOM" -> {
                    entityForData = entityGiven as Phantom

                    if (targetData.has(
                            NamespacedKey(plugin, "size"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPhantomSize
                    ) entityForData.size =
                        targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)!!

                    return entityForData
                }

                "AXOLOTL" -> {
                    // The axolotl variant uses Axolotl.Variant.valueOf. Playing dead is a one-way
                    // flag.
                    entityForData = entityGiven as Axolotl

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataAxolotlVariant
                    ) entityForData.setVariant(
                        Axolotl.Variant.valueOf(
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )!!
                        )
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "isplayingdead"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val axolotlIPD = targetData.get(
                            NamespacedKey(plugin, "isplayingdead"),
                            PersistentDataType.INTEGER
                        )
                        if (axolotlIPD != null) {
                            if (axolotlIPD == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsPlayingDead
                            ) entityForData.isPlayingDead = true
                        }
                    }

                    return entityForData
                }

                "SNOW_GOLEM" -> {
                    // The snow golem isDerp flag is restored for a stored 1 with its type flag on.
                    entityForData = entityGiven as Snowman

                    if (targetData.has(
                            NamespacedKey(plugin, "isderp"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataD = targetData.get(
                            NamespacedKey(plugin, "isderp"),
                            PersistentDataType.INTEGER
                        )
                        if (dataD != null) {
                            if (dataD == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsDerp
                            ) entityForData.isDerp =
                                true
                        }
                    }

                    return entityForData
                }

                "PILLAGER" -> {
                    entityForData = entityGiven as Pillager
                    return entityForData
                }

                "ENDERMITE" -> {
                    entityForData = entityGiven as Endermite
                    return entityForData
                }

                "TRADER_LLAMA" -> {
                    // Trader llamas repeat the llama logic but check their own trader-llama flags
                    // for colour, strength, decor and inventory.
                    entityForData = entityGiven as TraderLlama

                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataTraderLlamaColor
                    ) entityForData.color = Llama.Color.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        )!!
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "strength"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataTraderLlamaStrength
                    ) entityForData.strength =
                        targetData.get(
                            NamespacedKey(plugin, "strength"),
                            PersistentDataType.INTEGER
                        )!!
                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "llamadecor"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataTraderLlamaDecor
                            ) {
                                val llamaDecor = NBT.parseNBT(
                                    "{DecorItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "llamadecor"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(llamaDecor)
                            }
                            if (targetData.has(
                                    NamespacedKey(plugin, "inventory"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataTraderLlamaInventory
                            ) {
                                if (targetData.has(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                ) {
                                    val dataCac = targetData.get(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                    if (dataCac != null) {
                                        // The cast to TraderLlama is required inside the lambda
                                        // for the same smart-cast reason as in the llama branch.
                                        if (dataCac == 1) (entityForData as TraderLlama).isCarryingChest = true
                                    }
                                }

                                val llamaInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(llamaInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "WANDERING_TRADER" -> {
                    // The wandering trader's despawn delay is restored as stored. Offers go back
                    // under the Offers tag from the wanderingtraderoffers key.
                    entityForData = entityGiven as WanderingTrader

                    if (targetData.has(
                            NamespacedKey(plugin, "despawndelay"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataDespawnDelay
                    ) {
                        entityForData.despawnDelay =
                            targetData.get(
                                NamespacedKey(plugin, "despawndelay"),
                                PersistentDataType.INTEGER
                            )!!
                    }

                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "wanderingtraderoffers"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataWanderingTraderOffers
                            ) {
                                val merchantOffers = NBT.parseNBT(
                                    "{Offers:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "wanderingtraderoffers"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(merchantOffers)
                            }
                        }
                    }

                    return entityForData
                }

                "ARMADILLO" -> {
                    entityForData = entityGiven as Armadillo
                    return entityForData
                }

                "MAGMA_CUBE" -> {
                    // The magma cube size is set from the shared size key, gated by the magma-cube
                    // size flag.
                    entityForData = entityGiven as MagmaCube

                    if (targetData.has(
                            NamespacedKey(plugin, "size"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMagmaCubeSize
                    ) entityForData.size =
                        targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)!!

                    return entityForData
                }

                "CHICKEN" -> {
                    // The chicken variant comes from the CHICKEN_VARIANT registry by lowercased
                    // key. The set path writes it only on a matching version text.
                    entityForData = entityGiven as Chicken

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataChickenVariant
                    ) {
                        val variant = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )
                        entityForData.setVariant(Registry.CHICKEN_VARIANT.get(NamespacedKey.minecraft(variant!!.lowercase(
                            Locale.ROOT)))!!
                        )
                    }

                    return entityForData
                }

                "RAVAGER" -> {
                    entityForData = entityGiven as Ravager
                    return entityForData
                }

                "CREEPER" -> {
                    // Creeper explosion radius and fuse ticks are restored as integers, and
                    // powered is a one-way flag.
                    entityForData = entityGiven as Creeper

                    if (targetData.has(
                            NamespacedKey(plugin, "explosionradius"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataExplosionRadius
                    ) entityForData.explosionRadius =
                        targetData.get(
                            NamespacedKey(plugin, "explosionradius"),
                            PersistentDataType.INTEGER
                        )!!
                    if (targetData.has(
                            NamespacedKey(plugin, "fuseticks"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        // The fuse ticks need the type flag, but maxfuseticks, nested in the same
                        // block, has no flag of its own and is applied whenever its key exists.
                        if (GetEntityDataTags(plugin, entityForData.type).entityEggDataFuseTicks) entityForData.fuseTicks =
                            targetData.get(
                                NamespacedKey(plugin, "fuseticks"),
                                PersistentDataType.INTEGER
                            )!!
                        if (targetData.has(
                                NamespacedKey(plugin, "maxfuseticks"),
                                PersistentDataType.INTEGER
                            )
                        ) entityForData.maxFuseTicks =
                            targetData.get(
                                NamespacedKey(plugin, "maxfuseticks"),
                                PersistentDataType.INTEGER
                            )!!
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "ispowered"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val creeperPow = targetData.get(
                            NamespacedKey(plugin, "ispowered"),
                            PersistentDataType.INTEGER
                        )
                        if (creeperPow != null) {
                            if (creeperPow == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsPowered
                            ) entityForData.isPowered =
                                true
                        }
                    }

                    return entityForData
                }

                "WITHER_SKELETON" -> {
                    entityForData = entityGiven as WitherSkeleton
                    return entityForData
                }

                "TROPICAL_FISH" -> {
                    // The tropical fish pattern is restored through TropicalFish.Pattern.valueOf,
                    // and body and pattern colours through DyeColor.valueOf. Each has its own
                    // flag.
                    entityForData = entityGiven as TropicalFish

                    if (targetData.has(
                            NamespacedKey(plugin, "pattern"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPattern
                    ) entityForData.setPattern(
                        TropicalFish.Pattern.valueOf(
                            targetData.get(
                                NamespacedKey(
                                    plugin,
                                    "pattern"
                                ), PersistentDataType.STRING
                            )!!
                        )
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "bodycolor"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataBodyColor
                    ) entityForData.bodyColor = DyeColor.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "bodycolor"),
                            PersistentDataType.STRING
                        )!!
                    )
                    if (targetData.has(
                            NamespacedKey(plugin, "patterncolor"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPatternColor
                    ) entityForData.patternColor = DyeColor.valueOf(
                        targetData.get(
                            NamespacedKey(plugin, "patterncolor"),
                            PersistentDataType.STRING
                        )!!
                    )

                    return entityForData
                }

                "GLOW_SQUID" -> {
                    // Glow squid dark ticks remaining are restored as a count when the type flag
                    // allows it.
                    entityForData = entityGiven as GlowSquid

                    if (targetData.has(
                            NamespacedKey(plugin, "darkticksremaining"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(
                            plugin,
                            entityForData.type
                        ).entityEggDataDarkTicksRemaining
                    ) entityForData.darkTicksRemaining =
                        targetData.get(
                            NamespacedKey(plugin, "darkticksremaining"),
                            PersistentDataType.INTEGER
                        )!!

                    return entityForData
                }

                "BOGGED" -> {
                    entityForData = entityGiven as Bogged
                    return entityForData
                }

                "BREEZE" -> {
                    entityForData = entityGiven as Breeze
                    return entityForData
                }

                "DONKEY" -> {
                    // Donkeys restore the saddle from donkeyhassaddle and the chest contents from
                    // inventory, the same way mules do.
                    entityForData = entityGiven as Donkey

                    if (plugin.usingNBTAPI) {
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "donkeyhassaddle"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataDonkeySaddle
                            ) {
                                val horseSaddle = NBT.parseNBT(
                                    "{SaddleItem:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "donkeyhassaddle"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(horseSaddle)
                            }
                            if (targetData.has(
                                    NamespacedKey(plugin, "inventory"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataDonkeyInventory
                            ) {
                                if (targetData.has(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                ) {
                                    val dataCac = targetData.get(
                                        NamespacedKey(plugin, "iscarryingchest"),
                                        PersistentDataType.INTEGER
                                    )
                                    if (dataCac != null) {
                                        if (dataCac == 1) (entityForData as Donkey).isCarryingChest = true
                                    }
                                }
                                val donkeyInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(donkeyInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "EVOKER" -> {
                    entityForData = entityGiven as Evoker
                    return entityForData
                }

                "HOGLIN" -> {
                    // Hoglins use the standard conversion pattern, then restore huntability and
                    // zombification immunity.
                    entityForData = entityGiven as Hoglin

                    if (targetData.has(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataHc = targetData.get(
                            NamespacedKey(plugin, "isconverting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHc != null) {
                            if (dataHc == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataHoglinIsConverting
                            ) {
                                entityForData.isConverting
                                if (targetData.has(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )
                                ) entityForData.conversionTime =
                                    targetData.get(
                                        NamespacedKey(plugin, "conversiontime"),
                                        PersistentDataType.INTEGER
                                    )!!
                            }
                        }
                    }
                    // For huntability, the type flag is in the outer condition, and the inner test
                    // checks null and 1 together.
                    if (targetData.has(
                            NamespacedKey(plugin, "isabletobehunted"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsAbleToBeHunted
                    ) {
                        val dataHah = targetData.get(
                            NamespacedKey(plugin, "isabletobehunted"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHah != null && dataHah == 1) entityForData.setIsAbleToBeHunted(true)
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "isimmunetozombification"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataHi = targetData.get(
                            NamespacedKey(plugin, "isimmunetozombification"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHi != null) {
                            if (dataHi == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsImmuneToZombification
                            ) {
                                // Zombification immunity is enabled only for a stored 1 with its
                                // type flag on.
                                entityForData.setImmuneToZombification(true)
                            }
                        }
                    }

                    return entityForData
                }
            }
            // If entity type does not match
            targetPlayer?.sendMessage(GetLanguageData(plugin).tryGetEggDataFail)
        }
        // Reached when saving is off, or after the failure message for a living type with no
        // branch. Any common fields have already been applied, and the original entity is
        // returned.
        return entityGiven
    }

    /**
     * Suppresses deprecation warnings for the Bukkit calls used in the method below.
     */
    @Suppress("DEPRECATION")
    fun setEntitySpawnEggDataTags(): PersistentDataContainer {
        // Nothing is recorded when saving is off, and the container is returned unchanged.
        if(GetConfigValue(plugin).saveMobData) {
            // This statement-level cast smart-casts the private val entityGiven to LivingEntity
            // for the rest of the block. It throws when the entity is null or not living.
            entityGiven as LivingEntity
            // A leashed mob causes one lead item to be dropped at its location. The leash itself
            // is not recorded in targetData.
            if (entityGiven.isLeashed) {
                entityGiven.world.dropItem(entityGiven.location, ItemStack(Material.LEAD, 1))
            }
            // The custom name is stored only when one exists. Its visibility key is written only
            // inside this check, so visibility without a name is never recorded.
            if (entityGiven.customName != null) {
                targetData.set(NamespacedKey(plugin, "customname"), PersistentDataType.STRING,
                        entityGiven.customName.toString())
                if (entityGiven.isCustomNameVisible) {
                    targetData.set(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER,
                            1)
                }
            }
            // Health is always written, and the restore step clamps it to the new entity's
            // maximum.
            targetData.set(NamespacedKey(plugin, "health"), PersistentDataType.DOUBLE,
                    entityGiven.health)
            // Like every yes/no trait in this method, this writes 1 when true and nothing when
            // false. A false value never removes a key that was already in the container.
            if (entityGiven.isFrozen) {
                targetData.set(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER,
                        1)
            }
            // Freeze ticks are always written, including a value of 0.
            targetData.set(NamespacedKey(plugin, "freezeticks"), PersistentDataType.INTEGER,
                    entityGiven.freezeTicks)
            if (entityGiven.isVisualFire) {
                targetData.set(NamespacedKey(plugin, "isvisualfire"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.isGlowing) {
                targetData.set(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.isSilent) {
                targetData.set(NamespacedKey(plugin, "issilent"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.isInvisible) {
                targetData.set(NamespacedKey(plugin, "isinvisible"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.hasGravity()) {
                targetData.set(NamespacedKey(plugin, "hasgravity"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.hasAI()) {
                targetData.set(NamespacedKey(plugin, "hasai"), PersistentDataType.INTEGER,
                        1)
            }
            if (entityGiven.isInvulnerable) {
                targetData.set(NamespacedKey(plugin, "isinvulnerable"), PersistentDataType.INTEGER,
                        1)
            }
            // NBT.get gives read-only access to the entity's NBT. Potion effects are recorded only
            // when an ActiveEffects list is found, using text produced by FilterNBTData.
            if (plugin.usingNBTAPI) {
                NBT.get(entityGiven) { potionEntity ->
                    if (potionEntity.getCompoundList("ActiveEffects") != null) {
                        targetData.set(NamespacedKey(plugin, "potioneffects"), PersistentDataType.STRING,
                            FilterNBTData().getNBTDataPotionEffects(potionEntity))
                    }
                }
            }
            // Love-mode ticks are written for every Animals instance, regardless of the config
            // gate the restore step checks.
            if (entityGiven is Animals) {
                targetData.set(NamespacedKey(plugin, "lovemodeticks"), PersistentDataType.INTEGER,
                    entityGiven.loveModeTicks)
            }
            // Age is written for every Ageable; in Bukkit, negative values mark babies.
            if (entityGiven is Ageable) {
                targetData.set(NamespacedKey(plugin, "age"), PersistentDataType.INTEGER,
                    entityGiven.age)
            }
            // The owner UUID is written only when the mob is tamed and has an owner, as its string
            // form.
            if (entityGiven is Tameable) {
                if (entityGiven.isTamed() && entityGiven.owner != null) {
                    targetData.set(NamespacedKey(plugin, "owner"), PersistentDataType.STRING,
                        entityGiven.owner?.uniqueId.toString())
                }
            }
            // The condition compares a possibly null type with AIR. If the equipment is null, null
            // != AIR is true, so the NBT read still runs when NBT-API is present.
            if (entityGiven.equipment?.itemInMainHand?.type != Material.AIR && plugin.usingNBTAPI) {
                NBT.get(entityGiven) { invEntity ->
                    if (invEntity.getCompoundList("HandItems") != null) {
                        targetData.set(NamespacedKey(plugin, "getiteminmainhand"), PersistentDataType.STRING,
                            FilterNBTData().getItemStackHandNBTData(invEntity))
                    }
                }
            }
            // The branches are chosen by EntityType name and must use the same names as the
            // restore switch, or a type will be stored and never restored.
            when (entityGiven.type.name) {
                "VILLAGER" -> {
                    // Villager experience is always written. The NBT tags below are written only
                    // when each one exists on the entity.
                    entityGiven as Villager
                    targetData.set(NamespacedKey(plugin, "villagerexperience"), PersistentDataType.INTEGER,
                        entityGiven.villagerExperience)
                    if (plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { vilEntity ->
                            if (vilEntity.getCompoundList("Gossips") != null) {
                                targetData.set(NamespacedKey(plugin, "merchantgossips"), PersistentDataType.STRING,
                                    FilterNBTData().getMerchantNBTDataGossips(vilEntity))
                            }
                            // Offers, VillagerData and Brain are tested with hasTag, while gossips
                            // are tested through getCompoundList.
                            if (vilEntity.hasTag("Offers")) {
                                targetData.set(NamespacedKey(plugin, "merchantoffers"), PersistentDataType.STRING,
                                    FilterNBTData().getMerchantNBTDataOffers(vilEntity))
                            }
                            if (vilEntity.hasTag("VillagerData")) {
                                targetData.set(NamespacedKey(plugin, "merchantvillagerdata"), PersistentDataType.STRING,
                                    FilterNBTData().getMerchantNBTDataVillagerData(vilEntity))
                            }
                            if (vilEntity.hasTag("Brain")) {
                                targetData.set(NamespacedKey(plugin, "brain"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataBrain(vilEntity))
                            }
                        }
                    }
                }
                "OCELOT" -> {
                    entityGiven as Ocelot
                    if (entityGiven.isTrusting) {
                        targetData.set(NamespacedKey(plugin, "istrusting"), PersistentDataType.INTEGER,
                            1)
                    }
                }
                "MOOSHROOM" -> {
                    entityGiven as MushroomCow
                    // The variant's toString() gives the enum constant name that the restore step
                    // passes to valueOf.
                    targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                            entityGiven.variant.toString())
                }
                "PARROT" -> {
                    entityGiven as Parrot
                    targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                        entityGiven.variant.toString())
                }
                "VINDICATOR" -> {
                    entityGiven as Vindicator
                    if (entityGiven.isJohnny) {
                        targetData.set(NamespacedKey(plugin, "isjohnny"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "PIGLIN" -> {
                    entityGiven as Piglin
                    if (entityGiven.isAbleToHunt) {
                        targetData.set(NamespacedKey(plugin, "isabletohunt"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "RABBIT" -> {
                    entityGiven as Rabbit
                    targetData.set(NamespacedKey(plugin, "rabbittype"), PersistentDataType.STRING,
                            entityGiven.rabbitType.toString())
                }
                "SALMON" -> {}
                "SILVERFISH" -> {}
                "SPIDER" -> {}
                "TURTLE" -> {}
                "ENDERMAN" -> {
                    entityGiven as Enderman
                    // getAsString(true) leaves out unspecified block properties. Nothing is
                    // written when the Enderman carries no block.
                    val carriedBlock = entityGiven.carriedBlock
                    if (carriedBlock != null) {
                        targetData.set(NamespacedKey(plugin, "carriedblock"), PersistentDataType.STRING,
                                carriedBlock.getAsString(true))
                    }
                }
                "WARDEN" -> {
                    entityGiven as Warden
                    // Anger is read for targetPlayer, so the stored level is the anger toward that
                    // player.
                    targetData.set(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER,
                            entityGiven.getAnger(targetPlayer))
                }
                "DOLPHIN" -> {}
                "WITHER" -> {
                    entityGiven as Wither
                    targetData.set(NamespacedKey(plugin, "invulnerabilityticks"), PersistentDataType.INTEGER,
                            entityGiven.invulnerabilityTicks)
                }
                "CREAKING" -> {}
                "DROWNED" -> {}
                "ZOGLIN" -> {}
                "ZOMBIE" -> {
                    entityGiven as Zombie
                    // Conversion time is written only together with isconverting, so both keys
                    // exist or neither does.
                    if (entityGiven.isConverting) {
                        targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER,
                                1)
                        targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER,
                                entityGiven.conversionTime)
                    }
                    if (entityGiven.canBreakDoors()) {
                        targetData.set(NamespacedKey(plugin, "canbreakdoors"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "SHULKER" -> {
                    entityGiven as Shulker
                    // Colour is written only for a coloured shulker, while peek is always written
                    // as FLOAT.
                    if (entityGiven.color != null) {
                        targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                                entityGiven.color.toString())
                    }
                    targetData.set(NamespacedKey(plugin, "peek"), PersistentDataType.FLOAT,
                            entityGiven.peek)
                }
                "ILLUSIONER" -> {}
                "SKELETON" -> {
                    entityGiven as Skeleton
                    if (entityGiven.isConverting) {
                        targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER,
                                1)
                        targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER,
                                entityGiven.conversionTime)
                    }
                }
                "ENDER_DRAGON" -> {
                    entityGiven as EnderDragon
                    targetData.set(NamespacedKey(plugin, "phase"), PersistentDataType.STRING,
                            entityGiven.phase.toString())
                }
                "SNIFFER" -> {
                    entityGiven as Sniffer
                    // The sniffer state is written as an enum name. Explored locations come from
                    // the whole Brain tag when it is present.
                    targetData.set(NamespacedKey(plugin, "state"), PersistentDataType.STRING,
                        entityGiven.state.toString())
                    if (plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { snifferEntity ->
                            if (snifferEntity.hasTag("Brain")) {
                                targetData.set(NamespacedKey(plugin, "exploredlocations"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataBrain(snifferEntity))
                            }
                        }
                    }
                }
                "SKELETON_HORSE" -> {
                    entityGiven as SkeletonHorse
                    // Trapped is written only when true, but trap time is always written.
                    if (entityGiven.isTrapped()) {
                        targetData.set(NamespacedKey(plugin, "istrapped"), PersistentDataType.INTEGER,
                                1)
                    }
                    targetData.set(NamespacedKey(plugin, "traptime"), PersistentDataType.INTEGER,
                            entityGiven.trapTime)
                }
                "STRIDER" -> {
                    entityGiven as Strider
                    if (entityGiven.isShivering) {
                        targetData.set(NamespacedKey(plugin, "isshivering"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.hasSaddle()) {
                        targetData.set(NamespacedKey(plugin, "hassaddle"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "ZOMBIFIED_PIGLIN" -> {}
                "MUSHROOM_COW" -> {
                    entityGiven as MushroomCow
                    targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                            entityGiven.variant.toString())
                }
                "TADPOLE" -> {
                    entityGiven as Tadpole
                    targetData.set(NamespacedKey(plugin, "tadpoleage"), PersistentDataType.INTEGER,
                            entityGiven.age)
                }
                "GUARDIAN" -> {}
                "ZOMBIE_VILLAGER" -> {
                    entityGiven as ZombieVillager
                    // Profession and villager type are written with toString(). The restore step
                    // lowercases that text and looks it up as a minecraft key.
                    targetData.set(NamespacedKey(plugin, "profession"), PersistentDataType.STRING,
                            entityGiven.villagerProfession.toString())
                    targetData.set(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING,
                            entityGiven.villagerType.toString())
                    // Zombie villager conversion writes the flag and the time together, as for
                    // zombies.
                    if (entityGiven.isConverting) {
                        targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER,
                                1)
                        targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER,
                                entityGiven.conversionTime)
                    }
                }
                "ZOMBIE_HORSE" -> {}
                "PUFFERFISH" -> {
                    entityGiven as PufferFish
                    targetData.set(NamespacedKey(plugin, "puffstate"), PersistentDataType.INTEGER,
                            entityGiven.puffState)
                }
                "POLAR_BEAR" -> {}
                "ELDER_GUARDIAN" -> {}
                "IRON_GOLEM" -> {
                    entityGiven as IronGolem
                    if (entityGiven.isPlayerCreated) {
                        targetData.set(NamespacedKey(plugin, "isplayercreated"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "BAT" -> {
                    entityGiven as Bat
                    if (entityGiven.isAwake) {
                        targetData.set(NamespacedKey(plugin, "isawake"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "BEE" -> {
                    entityGiven as Bee
                    targetData.set(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER,
                            entityGiven.anger)
                    targetData.set(NamespacedKey(plugin, "cannotenterhiveticks"), PersistentDataType.INTEGER,
                            entityGiven.cannotEnterHiveTicks)
                    if (entityGiven.hasNectar()) {
                        targetData.set(NamespacedKey(plugin, "hasnectar"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.hasStung()) {
                        targetData.set(NamespacedKey(plugin, "hasstung"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { beeEntity ->
                            if (beeEntity.hasTag("FlowerPos")) {
                                targetData.set(NamespacedKey(plugin, "flower"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataFlowerPos(beeEntity))
                            }
                            if (beeEntity.hasTag("HivePos")) {
                                targetData.set(NamespacedKey(plugin, "hive"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataHivePos(beeEntity))
                            }
                        }
                    }
                }
                "CAT" -> {
                    entityGiven as Cat
                    targetData.set(NamespacedKey(plugin, "cattype"), PersistentDataType.STRING,
                            entityGiven.catType.toString())
                    targetData.set(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING,
                            entityGiven.collarColor.toString())
                }
                "COD" -> {}
                "COW" -> {
                    entityGiven as Cow
                    // The cow variant is written only when the version text contains "1.21.5" and
                    // the variant is registered. keyOrThrow.key gives the key without its
                    // namespace, and the restore step adds the minecraft namespace back.
                    if (serverVersion.contains("1.21.5")) {
                        if(entityGiven.variant.isRegistered){
                            targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                                entityGiven.variant.keyOrThrow.key)
                        }
                    }
                }
                "FOX" -> {
                    entityGiven as Fox
                    targetData.set(NamespacedKey(plugin, "foxtype"), PersistentDataType.STRING,
                            entityGiven.foxType.toString())
                    // Each trusted player is written only when present, as a UUID string.
                    if (entityGiven.firstTrustedPlayer != null) {
                        targetData.set(NamespacedKey(plugin, "firsttrustedplayer"), PersistentDataType.STRING,
                            entityGiven.firstTrustedPlayer?.uniqueId.toString())
                    }
                    if (entityGiven.secondTrustedPlayer != null) {
                        targetData.set(NamespacedKey(plugin, "secondtrustedplayer"), PersistentDataType.STRING,
                            entityGiven.secondTrustedPlayer?.uniqueId.toString())
                    }
                    if (entityGiven.isCrouching) {
                        targetData.set(NamespacedKey(plugin, "iscrouching"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "PIG" -> {
                    entityGiven as Pig
                    if (entityGiven.hasSaddle()) {
                        targetData.set(NamespacedKey(plugin, "hassaddle"), PersistentDataType.INTEGER,
                                1)
                    }
                    // The pig saddle is written as 1 when saddled. The variant uses the same
                    // version and registration checks as the cow.
                    if (serverVersion.contains("1.21.5")) {
                        if(entityGiven.variant.isRegistered){
                            targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                                entityGiven.variant.keyOrThrow.key)
                        }
                    }
                }
                "VEX" -> {
                    entityGiven as Vex
                    if (entityGiven.isCharging) {
                        targetData.set(NamespacedKey(plugin, "ischarging"), PersistentDataType.INTEGER,
                                1)
                    }
                    targetData.set(NamespacedKey(plugin, "lifeticks"), PersistentDataType.INTEGER,
                            entityGiven.lifeTicks)
                }
                "FROG" -> {
                    entityGiven as Frog
                    // The frog variant has no version check and is written whenever the variant is
                    // registered.
                    if(entityGiven.variant.isRegistered){
                        targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                            entityGiven.variant.keyOrThrow.key)
                    }
                }
                "GOAT" -> {
                    entityGiven as Goat
                    if (entityGiven.isScreaming()) {
                        targetData.set(NamespacedKey(plugin, "isscreaming"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.hasLeftHorn()) {
                        targetData.set(NamespacedKey(plugin, "haslefthorn"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.hasRightHorn()) {
                        targetData.set(NamespacedKey(plugin, "hasrighthorn"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "HUSK" -> {
                    entityGiven as Husk
                    if (entityGiven.isConverting) {
                        targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER,
                                1)
                        targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER,
                                entityGiven.conversionTime)
                    }
                }
                "MULE" -> {
                    entityGiven as Mule
                    // Mule data is read only when the inventory is not empty and NBT-API is
                    // present. Any Items list writes both the items and iscarryingchest = 1.
                    if (!entityGiven.inventory.isEmpty && plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { horseEntity ->
                            if (horseEntity.getCompoundList("Items") != null) {
                                targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataItems(horseEntity))
                                targetData.set(NamespacedKey(plugin, "iscarryingchest"), PersistentDataType.INTEGER,
                                    1)
                            }
                            // The saddle is captured inside the non-empty-inventory check, so it
                            // is recorded only when that check passes.
                            if (horseEntity.hasTag("SaddleItem")) {
                                targetData.set(NamespacedKey(plugin, "mulehassaddle"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataSaddleItem(horseEntity))
                            }
                        }
                    }
                }
                "WOLF" -> {
                    entityGiven as Wolf
                    targetData.set(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING,
                            entityGiven.collarColor.toString())
                    if (entityGiven.isAngry) {
                        targetData.set(NamespacedKey(plugin, "isangry"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.isInterested) {
                        targetData.set(NamespacedKey(plugin, "isinterested"), PersistentDataType.INTEGER,
                                1)
                    }
                    // The substring tests accept any version text containing "1.20.5", "1.20.6" or
                    // "1.21"; "1.21" also matches longer texts such as "1.21.5".
                    if (serverVersion.contains("1.20.5") ||
                        serverVersion.contains("1.20.6") ||
                        serverVersion.contains("1.21")) {
                            if(entityGiven.variant.isRegistered){
                            targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                                entityGiven.variant.keyOrThrow.key)
                        }
                    }
                }
                "CAVE_SPIDER" -> {}
                "ALLAY" -> {
                    entityGiven as Allay
                    // The duplication cooldown is written as LONG, matching the type the restore
                    // step reads.
                    targetData.set(NamespacedKey(plugin, "duplicationcooldown"), PersistentDataType.LONG,
                            entityGiven.duplicationCooldown)
                }
                "BLAZE" -> {}
                "CAMEL" -> {
                    entityGiven as Camel
                    if (entityGiven.isDashing()) {
                        targetData.set(NamespacedKey(plugin, "isdashing"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "GHAST" -> {
                    entityGiven as Ghast
                    if (entityGiven.isCharging) {
                        targetData.set(NamespacedKey(plugin, "ischarging"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "GIANT" -> {}
                "HORSE" -> {
                    entityGiven as Horse
                    targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                        entityGiven.color.toString())
                    targetData.set(NamespacedKey(plugin, "style"), PersistentDataType.STRING,
                        entityGiven.style.toString())
                    // Horse armour and saddle are read only when the inventory is not empty, each
                    // only when its tag exists.
                    if (!entityGiven.inventory.isEmpty && plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { horseEntity ->
                            if (horseEntity.hasTag("ArmorItem")) {
                                targetData.set(NamespacedKey(plugin, "horsearmor"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataArmorItem(horseEntity))
                            }
                            if (horseEntity.hasTag("SaddleItem")) {
                                targetData.set(NamespacedKey(plugin, "horsehassaddle"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataSaddleItem(horseEntity))
                            }
                        }
                    }
                }
                "LLAMA" -> {
                    entityGiven as Llama
                    targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                            entityGiven.color.toString())
                    targetData.set(NamespacedKey(plugin, "strength"), PersistentDataType.INTEGER,
                            entityGiven.strength)
                    if (plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { llamaEntity ->
                            if (!entityGiven.inventory.isEmpty && llamaEntity.hasTag("DecorItem")) {
                                targetData.set(NamespacedKey(plugin, "llamadecor"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataDecorItem(llamaEntity))
                            }
                            if (entityGiven.isCarryingChest() && llamaEntity.getCompoundList("Items") != null) {
                                targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataItems(llamaEntity))
                                targetData.set(NamespacedKey(plugin, "iscarryingchest"), PersistentDataType.INTEGER,
                                    1)
                            }
                        }
                    }
                }
                "PANDA" -> {
                    entityGiven as Panda
                    targetData.set(NamespacedKey(plugin, "hiddengene"), PersistentDataType.STRING,
                            entityGiven.hiddenGene.toString())
                    targetData.set(NamespacedKey(plugin, "maingene"), PersistentDataType.STRING,
                            entityGiven.mainGene.toString())
                }
                "PIGLIN_BRUTE" -> {}
                "SHEEP" -> {
                    entityGiven as Sheep
                    if (entityGiven.isSheared) {
                        targetData.set(NamespacedKey(plugin, "issheared"), PersistentDataType.INTEGER,
                                1)
                    }
                    targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                            entityGiven.color.toString())
                }
                "SLIME" -> {
                    entityGiven as Slime
                    targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER,
                        entityGiven.size)
                }
                "SQUID" -> {}
                "STRAY" -> {}
                "WITCH" -> {}
                "PHANTOM" -> {
                    entityGiven as Phantom
                    targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER,
                        entityGiven.size)
                }
                "AXOLOTL" -> {
                    entityGiven as Axolotl
                    targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                            entityGiven.variant.toString())
                    if (entityGiven.isPlayingDead) {
                        targetData.set(NamespacedKey(plugin, "isplayingdead"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "SNOW_GOLEM" -> {
                    entityGiven as Snowman
                    if (entityGiven.isDerp) {
                        targetData.set(NamespacedKey(plugin, "isderp"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "PILLAGER" -> {}
                "ENDERMITE" -> {}
                "TRADER_LLAMA" -> {
                    entityGiven as TraderLlama
                    targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                            entityGiven.color.toString())
                    targetData.set(NamespacedKey(plugin, "strength"), PersistentDataType.INTEGER,
                            entityGiven.strength)
                    if (plugin.usingNBTAPI) {
                        // The trader llama follows the same rules as the llama, with separate keys
                        // for decor and items read by its own restore branch.
                        NBT.get(entityGiven) { llamaEntity ->
                            if (!entityGiven.inventory.isEmpty && llamaEntity.hasTag("DecorItem")) {
                                targetData.set(NamespacedKey(plugin, "llamadecor"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataDecorItem(llamaEntity))
                            }
                            if (entityGiven.isCarryingChest() &&
                                llamaEntity.getCompoundList("Items") != null
                            ) {
                                targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataItems(llamaEntity))
                                targetData.set(NamespacedKey(plugin, "iscarryingchest"), PersistentDataType.INTEGER,
                                    1)
                            }
                        }
                    }
                }
                "WANDERING_TRADER" -> {
                    entityGiven as WanderingTrader
                    targetData.set(NamespacedKey(plugin, "despawndelay"), PersistentDataType.INTEGER,
                            entityGiven.despawnDelay)
                    if (plugin.usingNBTAPI) {
                        // Wandering trader offers are written without first checking that an
                        // Offers tag exists.
                        NBT.get(entityGiven) { vilEntity ->
                            targetData.set(NamespacedKey(plugin, "wanderingtraderoffers"), PersistentDataType.STRING,
                                FilterNBTData().getMerchantNBTDataOffers(vilEntity))

                        }
                    }
                }
                "ARMADILLO" -> {}
                "MAGMA_CUBE" -> {
                    entityGiven as MagmaCube
                    targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER,
                        entityGiven.size)
                }
                "CHICKEN" -> {
                    entityGiven as Chicken
                    // The chicken variant uses the same "1.21.5" and registration checks as the
                    // cow and pig.
                    if (serverVersion.contains("1.21.5")) {
                        if(entityGiven.variant.isRegistered){
                            targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING,
                                entityGiven.variant.keyOrThrow.key)
                        }
                    }
                }
                "RAVAGER" -> {}
                "CREEPER" -> {
                    entityGiven as Creeper
                    // Explosion radius, fuse ticks and max fuse ticks are always written, while
                    // powered is written only when true.
                    targetData.set(NamespacedKey(plugin, "explosionradius"), PersistentDataType.INTEGER,
                            entityGiven.explosionRadius)
                    targetData.set(NamespacedKey(plugin, "fuseticks"), PersistentDataType.INTEGER,
                            entityGiven.fuseTicks)
                    targetData.set(NamespacedKey(plugin, "maxfuseticks"), PersistentDataType.INTEGER,
                            entityGiven.maxFuseTicks)
                    if (entityGiven.isPowered) {
                        targetData.set(NamespacedKey(plugin, "ispowered"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                "WITHER_SKELETON" -> {}
                "TROPICAL_FISH" -> {
                    entityGiven as TropicalFish
                    // Pattern and both colours are always written for tropical fish, as constant
                    // names.
                    targetData.set(NamespacedKey(plugin, "pattern"), PersistentDataType.STRING,
                            entityGiven.pattern.toString())
                    targetData.set(NamespacedKey(plugin, "bodycolor"), PersistentDataType.STRING,
                            entityGiven.bodyColor.toString())
                    targetData.set(NamespacedKey(plugin, "patterncolor"), PersistentDataType.STRING,
                            entityGiven.patternColor.toString())
                }
                "GLOW_SQUID" -> {
                    entityGiven as GlowSquid
                    targetData.set(NamespacedKey(plugin, "darkticksremaining"), PersistentDataType.INTEGER,
                            entityGiven.darkTicksRemaining)
                }
                "BOGGED" -> {}
                "BREEZE" -> {}
                "DONKEY" -> {
                    entityGiven as Donkey
                    // Donkeys are read under the same conditions as mules, but the saddle is
                    // stored under donkeyhassaddle.
                    if (!entityGiven.inventory.isEmpty && plugin.usingNBTAPI) {
                        NBT.get(entityGiven) { horseEntity ->
                            if (horseEntity.getCompoundList("Items") != null) {
                                targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataItems(horseEntity))
                                targetData.set(NamespacedKey(plugin, "iscarryingchest"), PersistentDataType.INTEGER,
                                    1)
                            }
                            if (horseEntity.hasTag("SaddleItem")) {
                                targetData.set(NamespacedKey(plugin, "donkeyhassaddle"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataSaddleItem(horseEntity))
                            }
                        }
                    }
                }
                "EVOKER" -> {}
                "HOGLIN" -> {
                    entityGiven as Hoglin
                    // Huntability, conversion and zombification immunity are each written only
                    // when true, and conversion time goes with the conversion flag.
                    if (entityGiven.isAbleToBeHunted) {
                        targetData.set(NamespacedKey(plugin, "isabletobehunted"), PersistentDataType.INTEGER,
                                1)
                    }
                    if (entityGiven.isConverting) {
                        targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER,
                                1)
                        targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER,
                                entityGiven.conversionTime)
                    }
                    if (entityGiven.isImmuneToZombification()) {
                        targetData.set(NamespacedKey(plugin, "isimmunetozombification"), PersistentDataType.INTEGER,
                                1)
                    }
                }
                else -> {
                    // An unmatched type gets the failure message and a logged warning with its
                    // type name. The common keys were already written before this point.
                    targetPlayer?.sendMessage(GetLanguageData(plugin).tryGetEggDataFail)
                    plugin.logger.warning("Entity name: ${entityGiven.type.name}")
                }
            }
        }
        // Returns the same container that was passed in, now holding the written keys.
        return targetData
    }
}
