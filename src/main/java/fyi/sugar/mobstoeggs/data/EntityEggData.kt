package fyi.sugar.mobstoeggs.data

import de.tr7zw.nbtapi.NBT

import fyi.sugar.mobstoeggs.MobsToEggs

import java.util.Locale
import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.DyeColor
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
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

/**
 * Rebuilds state that was saved on a spawn egg onto a freshly spawned entity. targetData is the
 * egg's PersistentDataContainer, and every key read here uses the plugin namespace. Key names are
 * shared across types: "variant" is read by cow, pig, frog, wolf, chicken, parrot, axolotl and
 * mooshroom, and "color" by shulker, horse, llama and sheep. A stored value's format therefore
 * depends on which entity type wrote it. targetPlayer is the one who receives the failure message
 * and the one a warden's anger is set towards.
 */
class EntityEggData(
    private val plugin: MobsToEggs,
    private val entityGiven: Entity?,
    private val targetPlayer: Player,
    private val targetData: PersistentDataContainer
) {
    private val serverVersion: String = plugin.server.version
    /**
     * Returns entityGiven, the same object changed in place. If mob-data saving is off in config,
     * nothing is read and the entity comes back untouched. Otherwise entityGiven is cast to
     * LivingEntity, so a null or non-living entity throws instead of returning. After that cast,
     * entityGiven is smart-cast to non-null, which is why the type dispatch below can use it
     * without a safe call.
     */
    fun getEntitySpawnEggDataTags(): Entity? {
        // Work runs in two stages. First come fields every living entity has, each gated by its
        // own per-type toggle from GetEntityDataTags. Then one type-specific branch runs and
        // returns. A type with no branch still gets the common fields, then the player is sent
        // tryGetEggDataFail, and the entity is returned as it is.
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
                // Boolean flags are stored as INTEGER, not as a boolean type. Only the value 1 is
                // acted on. A stored 0 or any other number leaves the entity's spawn default in
                // place, so these steps can switch a flag on but never switch it off. The same
                // pattern repeats for every is/has flag in this method.
                val data = targetData.get(
                    NamespacedKey(plugin, "iscustomnamevisible"),
                    PersistentDataType.INTEGER
                )
                // has() was checked for the same key and type just above, so get is expected to be
                // non-null here. The test lets the comparison to 1 work on a non-null Int.
                if (data != null) {
                    // The config toggle is checked after the stored value, so a disabled toggle
                    // still reads the key but never applies it.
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
                // Health is stored as DOUBLE and is capped at the entity's current MAX_HEALTH
                // attribute. Bukkit's setHealth throws for values above the maximum, and the new
                // entity's maximum can be lower than the one the egg was made from.
                val hlth = targetData.get(
                    NamespacedKey(plugin, "health"),
                    PersistentDataType.DOUBLE
                )
                // Worked example: stored 30.0 with a max of 20.0 sets 20.0, while stored 12.5 with
                // a max of 20.0 sets 12.5. The !! on getAttribute throws if the entity type has no
                // MAX_HEALTH attribute.
                if (hlth!! > entityForData.getAttribute(Attribute.MAX_HEALTH)!!.value) {
                    entityForData.health = entityForData.getAttribute(Attribute.MAX_HEALTH)!!.value
                } else {
                    // This reads the key again rather than reusing hlth. Both calls return the
                    // same value because nothing writes to targetData in between.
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
                val dataVF = targetData.get(
                    NamespacedKey(plugin, "isvisualfire"),
                    PersistentDataType.INTEGER
                )
                if (dataVF != null) {
                    if (dataVF == 1 && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsVisualFire) entityForData.isVisualFire =
                        true
                }
            }
            // Apply is glowing
            if (targetData.has(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER)) {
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
                // Potion effects and the other NBT-based steps run only when the NBT-API
                // dependency is in use. Without it, these keys are silently skipped and the rest
                // of the data still applies. Changes made inside the modify lambda are written to
                // the entity when it returns.
                NBT.modify(entityForData) { nbt ->
                    if (targetData.has(NamespacedKey(plugin, "potioneffects"), PersistentDataType.STRING) &&
                        GetEntityDataTags(plugin, entityForData.type).entityEggDataPotionEffects
                    ) {
                        // The stored string is a bare SNBT value and is wrapped into a one-key
                        // compound before parsing. For example, a stored value V becomes the text
                        // "{ActiveEffects:" + V + "}". A malformed stored string makes the parse
                        // throw, and that aborts the rest of this method.
                        val entityEffects = NBT.parseNBT(
                            "{ActiveEffects:" + targetData.get(
                                NamespacedKey(plugin, "potioneffects"),
                                PersistentDataType.STRING
                            ) + "}"
                        )
                        // Merging writes only the ActiveEffects key. Every other tag on the entity
                        // keeps the value it had at spawn.
                        nbt.mergeCompound(entityEffects)
                    }
                }
            }
            // Apply animal nbt or data tags
            if (entityForData is Animals) {
                // Animals, Ageable and Tameable fields are toggled straight from the mobs config
                // file instead of GetEntityDataTags. The path is built from the lowercased type
                // name and defaults to true when absent. For example, a COW reads
                // "cow.egg.egg-data.data-tags.lovemodeticks".
                if (targetData.has(
                        NamespacedKey(plugin, "lovemodeticks"),
                        PersistentDataType.INTEGER
                    ) && plugin.configManager.fileMobs.getBoolean(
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
                // Age is applied to any Ageable, before the type-specific branch runs. A tadpole's
                // own age uses a separate "tadpoleage" key further down. Path example: a SHEEP
                // reads "sheep.egg.egg-data.data-tags.age".
                if (targetData.has(
                        NamespacedKey(plugin, "age"),
                        PersistentDataType.INTEGER
                    ) && plugin.configManager.fileMobs.getBoolean(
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
                ) && plugin.configManager.fileMobs.getBoolean(
                    entityForData.type.toString()
                        .lowercase() + ".egg.egg-data.data-tags.owner", true
                )
            ) {
                // The owner is stored as a UUID string. UUID.fromString throws
                // IllegalArgumentException on text that is not in UUID form.
                val ownerUUID =
                    targetData.get(
                        NamespacedKey(plugin, "owner"),
                        PersistentDataType.STRING
                    )?.let { UUID.fromString(it) }
                // Server.getPlayer(UUID) only finds players who are online. If the saved owner is
                // offline, owner is set to null and the entity spawns untamed by anyone.
                entityForData.owner = ownerUUID?.let { Bukkit.server.getPlayer(it) }
            }
            // Apply inventory nbt or data tags
            if (plugin.usingNBTAPI) {
                // Held items are restored by merging a HandItems list built from the
                // "getiteminmainhand" string, in the same wrap-and-merge way as the potion effects
                // above. The entityEggDataItemInMainHand toggle controls it.
                NBT.modify(entityForData) { nbt ->
                    if (targetData.has(
                            NamespacedKey(plugin, "getiteminmainhand"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(
                            plugin,
                            entityForData.type
                        ).entityEggDataItemInMainHand
                    ) {
                        val entityInventory = NBT.parseNBT(
                            "{HandItems:" + targetData.get(
                                NamespacedKey(plugin, "getiteminmainhand"),
                                PersistentDataType.STRING
                            ) + "}"
                        )
                        nbt.mergeCompound(entityInventory)
                    }
                }
            }
            // Apply entity-specific data
            when (entityGiven.type.name) {
                "VILLAGER" -> {
                    // Dispatch is on the EntityType enum name as a string, so a type is only
                    // handled when its exact constant name appears as a branch label. Every branch
                    // ends in its own return, which is what keeps the failure message after the
                    // dispatch from being sent for handled types. Assigning the cast result to the
                    // LivingEntity var smart-casts it for the rest of the branch, so subtype
                    // setters like setVillagerExperience resolve without another cast.
                    entityForData = entityGiven as Villager

                    // Apply merchant nbt
                    if (plugin.usingNBTAPI) {
                        // The four villager compounds (Gossips, Offers, VillagerData, Brain) are
                        // merged one after another inside a single modify call. Each is controlled
                        // by its own toggle, and any one can be skipped without affecting the
                        // others.
                        NBT.modify(entityForData) { nbt ->
                            if (targetData.has(
                                    NamespacedKey(plugin, "merchantgossips"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerGossip
                            ) {
                                // Wrapped the same way as the potion effects: the stored Gossips
                                // value becomes "{Gossips:" + value + "}" before parsing.
                                val merchantGossips = NBT.parseNBT(
                                    "{Gossips:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "merchantgossips"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(merchantGossips)
                            }
                            if (targetData.has(
                                    NamespacedKey(plugin, "merchantoffers"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataVillagerOffers
                            ) {
                                val merchantOffers = NBT.parseNBT(
                                    "{Offers:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "merchantoffers"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(merchantOffers)
                            }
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
                                nbt.mergeCompound(merchantVillagerData)
                            }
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
                    // Villager experience goes through the Bukkit setter, so it is applied even
                    // when the NBT-API is not in use. The merchant compounds above are not.
                    return entityForData
                }

                "OCELOT" -> {
                    // Trust is applied only as true. The Ocelot case shares nothing with Cat
                    // handling.
                    entityForData = entityGiven as Ocelot

                    if (targetData.has(NamespacedKey(plugin, "istrusting"), PersistentDataType.INTEGER)) {
                        val dataT = targetData.get(
                            NamespacedKey(plugin, "istrusting"),
                            PersistentDataType.INTEGER
                        )
                        if (dataT != null) {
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
                    // The variant name must match a MushroomCow.Variant constant exactly, case
                    // included. valueOf throws IllegalArgumentException for anything else.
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
                    // Parrot variants go through Parrot.Variant.valueOf, so the stored text must
                    // be an exact, case-sensitive constant name.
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
                    // The isjohnny flag is only ever set to true.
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
                    // The Piglin branch reads "isabletohunt" under the entityEggDataIsAbleToHunt
                    // toggle.
                    entityForData = entityGiven as Piglin

                    if (targetData.has(
                            NamespacedKey(plugin, "isabletohunt"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val dataImmuneToZ = targetData.get(
                            NamespacedKey(plugin, "isabletohunt"),
                            PersistentDataType.INTEGER
                        )
                        if (dataImmuneToZ != null) {
                            if (dataImmuneToZ == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsAbleToHunt
                            ) entityForData.isAbleToHunt
                        }
                    }
                    return entityForData
                }

                "RABBIT" -> {
                    // Rabbit.Type.valueOf needs the exact constant name. An unknown name throws.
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
                    // Types with no extra data still need a branch, so that they return here
                    // instead of reaching the failure message.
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
                    // The carried block is rebuilt from a block-data string through
                    // Server.createBlockData, which throws IllegalArgumentException when the
                    // string does not parse.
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
                    // Warden anger is set towards targetPlayer, not towards whoever held the
                    // entity when the egg was made. The stored INTEGER is used as the anger level.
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
                        entityForData.setAnger(targetPlayer, wardenAngerLevel!!)
                    }

                    return entityForData
                }

                "DOLPHIN" -> {
                    entityForData = entityGiven as Dolphin
                    return entityForData
                }

                "WITHER" -> {
                    // Invulnerability ticks are applied as stored, with no range check here.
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
                                // "conversiontime" is read only under an "isconverting" value of 1
                                // and the converting toggle. It has no toggle of its own.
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
                    // Door breaking is only ever enabled. A stored 0 leaves the zombie's default.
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
                    // Colour is stored as a DyeColor constant name. valueOf throws for an unknown
                    // name.
                    entityForData = entityGiven as Shulker

                    if (targetData.has(
                            NamespacedKey(plugin, "color"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataShulkerColor
                    ) entityForData.color = targetData.get(
                        NamespacedKey(plugin, "color"),
                        PersistentDataType.STRING
                    )?.let { DyeColor.valueOf(it) }
                    // Peek is the only FLOAT key in this method. A value stored under another
                    // numeric type fails has() and is skipped.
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
                                // As with zombies, "conversiontime" depends on "isconverting"
                                // being 1 and on the skeleton converting toggle.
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
                    // The phase name must match an EnderDragon.Phase constant exactly, or valueOf
                    // throws.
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
                    // The sniffer state goes through Sniffer.State.valueOf with an exact constant
                    // name.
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
                    // The "exploredlocations" string is wrapped under a Brain key and merged, and
                    // only when the NBT-API is in use.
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
                    // The traptime step is nested inside the istrapped toggle. With that toggle
                    // off, neither the flag nor the time is applied.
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
                            if (dataIct == 1) entityForData.setTrapped(true)
                        }
                        // Trap time is applied whenever the key exists, even when the stored
                        // trapped flag is not 1.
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
                    // Shivering and saddle are separate flags, each applied only as true under its
                    // own toggle.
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
                    // Same handling as the MOOSHROOM branch, matched under this other type name.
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
                    // Tadpole age is read from "tadpoleage", separate from the Ageable "age" key
                    // applied earlier, so both can run on the same entity.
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
                    entityForData = entityGiven as ZombieVillager

                    if (targetData.has(
                            NamespacedKey(plugin, "profession"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataZombieVillagerProfession
                    ) {
                        // The profession name is lowercased with Locale.ROOT and looked up in the
                        // vanilla namespace. For example, "FARMER" becomes minecraft:farmer. A
                        // missing key or an unregistered name produces null through the safe-call
                        // chain, and that null is passed to the setter.
                        entityForData.setVillagerProfession(
                            targetData.get(
                                NamespacedKey(plugin, "profession"),
                                PersistentDataType.STRING
                            )?.lowercase(
                                Locale.ROOT
                            )?.let { NamespacedKey.minecraft(it) }?.let { Registry.VILLAGER_PROFESSION.get(it) }
                        )
                    }
                    if (targetData.has(
                            NamespacedKey(plugin, "villagertype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataZombieVillagerType
                    ) {
                        // The villager type is looked up the same way, but with !!. An
                        // unregistered name throws NullPointerException here instead of passing
                        // null.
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
                    // The puff state is passed through as stored.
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
                    // "Player created" is only ever set to true.
                    entityForData = entityGiven as IronGolem

                    if (targetData.has(
                            NamespacedKey(plugin, "isplayercreated"),
                            PersistentDataType.INTEGER
                        )
                    ) {
                        val getISD = targetData.get(
                            NamespacedKey(plugin, "isplayercreated"),
                            PersistentDataType.INTEGER
                        )
                        if (getISD != null) {
                            if (getISD == 1 && GetEntityDataTags(
                                    plugin,
                                    entityForData.type
                                ).entityEggDataIsPlayerCreated
                            ) entityForData.isPlayerCreated = true
                        }
                    }

                    return entityForData
                }

                "BAT" -> {
                    // "Awake" is only ever set to true.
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
                    // Bee anger uses the same "anger" key as the warden, read under a different
                    // toggle.
                    entityForData = entityGiven as Bee

                    if (targetData.has(
                            NamespacedKey(plugin, "anger"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataBeeAnger
                    ) entityForData.anger =
                        targetData.get(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER)!!
                    // Cannot-enter-hive ticks are applied as stored.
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
                                entityForData.hasNectar()
                            }
                        }
                    }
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
                                entityForData.hasStung()
                            }
                        }
                    }

                    // FlowerPos and HivePos are merged from stored SNBT strings, each wrapped as a
                    // one-key compound. For example, a stored value P becomes "{HivePos:" + P +
                    // "}".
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
                    // Cat types come from the registry, not an enum.
                    entityForData = entityGiven as Cat

                    if (targetData.has(
                            NamespacedKey(plugin, "cattype"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataCatType
                    ) {
                        val getType =
                            targetData.get(
                                NamespacedKey(plugin, "cattype"),
                                PersistentDataType.STRING
                            )

                        // Lowercasing uses Locale.ROOT, so the key does not change under locales
                        // with special casing rules such as Turkish dotted i. Example: "TABBY"
                        // becomes minecraft:tabby. The !! throws if the name is not registered.
                        entityForData.catType = Registry.CAT_VARIANT.get(NamespacedKey.minecraft(
                            getType!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!
                    }
                    // The collar colour is a DyeColor constant name, and valueOf throws on an
                    // unknown name.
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
                    // Cow variants are registry entries, looked up by lowercased name in the
                    // vanilla namespace. An unknown name throws at the !!.
                    entityForData = entityGiven as Cow

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataCowVariant
                    ) {
                        val novar = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )

                        entityForData.setVariant(Registry.COW_VARIANT.get(NamespacedKey.minecraft(
                            novar!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }
                    return entityForData
                }

                "FOX" -> {
                    // The fox type must be an exact Fox.Type constant name.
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
                    if (targetData.has(
                            NamespacedKey(plugin, "firsttrustedplayer"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFirstTrustedPlayer
                    ) {
                        val getUUID = targetData.get(
                            NamespacedKey(plugin, "firsttrustedplayer"),
                            PersistentDataType.STRING
                        )
                        // A malformed UUID string throws here. A missing value passes through as
                        // null.
                        val trustedUUID = getUUID?.let { UUID.fromString(it) }
                        // As with the owner, only an online player resolves. An offline trusted
                        // player is stored as null.
                        entityForData.firstTrustedPlayer = trustedUUID?.let { Bukkit.server.getPlayer(it) }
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
                        entityForData.secondTrustedPlayer = trustedUUID?.let { Bukkit.server.getPlayer(it) }
                    }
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
                    // The saddle flag is applied only as true. The pig variant below is a registry
                    // lookup that throws at !! on an unknown name.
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

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataPigVariant
                    ) {
                        val novar = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )

                        entityForData.setVariant(Registry.PIG_VARIANT.get(NamespacedKey.minecraft(
                            novar!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }

                    return entityForData
                }

                "VEX" -> {
                    // The charging flag and the life ticks have separate toggles.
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
                    // Frog variants use the same lowercase-and-register lookup as cats and cows.
                    // Example: "WARM" becomes minecraft:warm.
                    entityForData = entityGiven as Frog

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataFrogVariant
                    ) {
                        val getVar =
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )

                        entityForData.setVariant(Registry.FROG_VARIANT.get(NamespacedKey.minecraft(
                            getVar!!.lowercase(
                                Locale.ROOT
                            )
                        ))!!)
                    }

                    return entityForData
                }

                "GOAT" -> {
                    // Screaming and each horn are separate flags, and each can only be switched on
                    // here.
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
                    // The husk case reads "isconverting" under the entityEggDataHuskIsConverting
                    // toggle.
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
                    // Here conversion time sits outside the isconverting check and has no toggle.
                    // It is applied whenever the key exists.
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
                    entityForData = entityGiven as Mule

                    if (plugin.usingNBTAPI) {
                        // The entity var is captured by this lambda and was reassigned before it.
                        // Kotlin does not keep the smart cast inside the lambda, which is why the
                        // chest setter below casts explicitly.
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
                            if (targetData.has(
                                    NamespacedKey(plugin, "inventory"),
                                    PersistentDataType.STRING
                                ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataMuleInventory
                            ) {
                                // The chest flag is only read when an inventory is being restored,
                                // and it is set before the Items list is merged.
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
                                        // Only 1 adds a chest. Any other value leaves the entity
                                        // without one, while Items is still merged.
                                        if (dataCac == 1) (entityForData as Mule).isCarryingChest = true
                                    }
                                }
                                // Items is wrapped as "{Items:" + stored + "}" and merged,
                                // replacing the entity's Items tag.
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
                    // The collar colour uses DyeColor.valueOf and the variant uses the wolf
                    // variant registry. Both throw on an unknown name.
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
                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataWolfVariant
                    ) {
                        val getVar =
                            targetData.get(
                                NamespacedKey(plugin, "variant"),
                                PersistentDataType.STRING
                            )

                        entityForData.setVariant(Registry.WOLF_VARIANT.get(NamespacedKey.minecraft(
                            getVar!!.lowercase(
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
                    // The duplication cooldown is stored as LONG. A value written as INTEGER fails
                    // has() and is skipped.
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
                    // Dashing can only be switched on.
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
                    // Ghast charging uses the shared "ischarging" key, read under its own toggle.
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
                    // Colour and style are exact Horse.Color and Horse.Style constant names.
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
                    // Armour and saddle are restored as item NBT and need the NBT-API. Without it,
                    // only colour and style are applied.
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
                    // Llama colour uses Llama.Color.valueOf. Strength is applied as stored.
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
                    // Decor and inventory are merged as DecorItem and Items compounds. The chest
                    // flag is set before Items, as for mules.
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
                                        if (dataCac == 1) (entityForData as Llama).isCarryingChest = true
                                    }
                                }

                                val hasInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(hasInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "PANDA" -> {
                    // Both genes must be exact Panda.Gene constant names. The hidden gene is set
                    // before the main gene.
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
                    // "Sheared" is only ever set to true.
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
                    // The sheep colour is a DyeColor name, converted through the safe call with
                    // valueOf. An unknown name throws.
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
                    // Slime size is applied as stored, with no range check here.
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
                    // Phantom size shares the "size" key with slimes and magma cubes.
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
                    // The axolotl variant must be an exact Axolotl.Variant constant name.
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
                    // The derp flag can only be switched on.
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
                    // Same steps as the llama branch, but every step has its own trader-llama
                    // toggle.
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
                                        if (dataCac == 1) (entityForData as TraderLlama).isCarryingChest = true
                                    }
                                }

                                val hasInventory = NBT.parseNBT(
                                    "{Items:" +
                                            targetData.get(
                                                NamespacedKey(plugin, "inventory"),
                                                PersistentDataType.STRING
                                            ) + "}"
                                )
                                nbt.mergeCompound(hasInventory)
                            }
                        }
                    }

                    return entityForData
                }

                "WANDERING_TRADER" -> {
                    // The despawn delay is applied as stored. Offers need the NBT-API and are
                    // merged as an Offers compound.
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
                    // Magma cube size reads the same "size" key as slimes.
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
                    // The chicken variant is a registry lookup. An unknown name throws at the !!.
                    entityForData = entityGiven as Chicken

                    if (targetData.has(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataChickenVariant
                    ) {
                        val getVar = targetData.get(
                            NamespacedKey(plugin, "variant"),
                            PersistentDataType.STRING
                        )
                        entityForData.setVariant(Registry.CHICKEN_VARIANT.get(NamespacedKey.minecraft(getVar!!.lowercase(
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
                    // The explosion radius is applied as stored.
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
                        // Fuse ticks obey the toggle, but the nested max-fuse step below does not.
                        // Both run only when "fuseticks" exists.
                        if (GetEntityDataTags(plugin, entityForData.type).entityEggDataFuseTicks) entityForData.fuseTicks =
                            targetData.get(
                                NamespacedKey(plugin, "fuseticks"),
                                PersistentDataType.INTEGER
                            )!!
                        // Max fuse ticks are set after the current fuse ticks, and only when
                        // "fuseticks" is present as well.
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
                    // "Powered" can only be switched on.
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
                    // The pattern uses TropicalFish.Pattern.valueOf. Both colours are DyeColor
                    // names, and any unknown name throws.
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
                    // Dark ticks remaining are applied as stored.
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
                    // Same saddle, chest and Items steps as the mule branch, with donkey toggles
                    // and keys.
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

                "EVOKER" -> {
                    entityForData = entityGiven as Evoker
                    return entityForData
                }

                "HOGLIN" -> {
                    // The hoglin case reads three flags: "isconverting", "isabletobehunted" and
                    // "isimmunetozombification", each under its own hoglin toggle.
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
                                // "conversiontime" is read only under an "isconverting" value of 1
                                // and the hoglin converting toggle.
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
                    if (targetData.has(
                            NamespacedKey(plugin, "isabletobehunted"),
                            PersistentDataType.INTEGER
                        ) && GetEntityDataTags(plugin, entityForData.type).entityEggDataIsAbleToBeHunted
                    ) {
                        val dataHah = targetData.get(
                            NamespacedKey(plugin, "isabletobehunted"),
                            PersistentDataType.INTEGER
                        )
                        if (dataHah != null && dataHah == 1) entityForData.isAbleToBeHunted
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
                                // Immunity to zombification is only ever enabled.
                                entityForData.setImmuneToZombification(true)
                            }
                        }
                    }

                    return entityForData
                }
            }
            // If entity type does not match
            targetPlayer.sendMessage(GetLanguageData(plugin).tryGetEggDataFail)
        }
        // Reached when saving is off, or after the failure message for an unmatched type. In both
        // cases the caller gets back the same object it passed in.
        return entityGiven
    }
}
