package fyi.sugar.mobstoeggs.data

import de.tr7zw.nbtapi.NBT
import fyi.sugar.mobstoeggs.MobsToEggs
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Ageable
import org.bukkit.entity.Allay
import org.bukkit.entity.Animals
import org.bukkit.entity.Axolotl
import org.bukkit.entity.Bat
import org.bukkit.entity.Bee
import org.bukkit.entity.Camel
import org.bukkit.entity.Cat
import org.bukkit.entity.Chicken
import org.bukkit.entity.Cow
import org.bukkit.entity.Creeper
import org.bukkit.entity.Donkey
import org.bukkit.entity.EnderDragon
import org.bukkit.entity.Enderman
import org.bukkit.entity.Entity
import org.bukkit.entity.Fox
import org.bukkit.entity.Frog
import org.bukkit.entity.Ghast
import org.bukkit.entity.GlowSquid
import org.bukkit.entity.Goat
import org.bukkit.entity.Hoglin
import org.bukkit.entity.Horse
import org.bukkit.entity.Husk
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
import org.bukkit.entity.Piglin
import org.bukkit.entity.Player
import org.bukkit.entity.PufferFish
import org.bukkit.entity.Rabbit
import org.bukkit.entity.Sheep
import org.bukkit.entity.Shulker
import org.bukkit.entity.Skeleton
import org.bukkit.entity.SkeletonHorse
import org.bukkit.entity.Slime
import org.bukkit.entity.Sniffer
import org.bukkit.entity.Snowman
import org.bukkit.entity.Strider
import org.bukkit.entity.Tadpole
import org.bukkit.entity.Tameable
import org.bukkit.entity.TraderLlama
import org.bukkit.entity.TropicalFish
import org.bukkit.entity.Vex
import org.bukkit.entity.Villager
import org.bukkit.entity.Vindicator
import org.bukkit.entity.WanderingTrader
import org.bukkit.entity.Warden
import org.bukkit.entity.Wither
import org.bukkit.entity.Wolf
import org.bukkit.entity.Zombie
import org.bukkit.entity.ZombieVillager
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

// Copies a captured entity's state into the spawn egg's persistent data container.
class EntityEggData(
    private val plugin: MobsToEggs,
    private val entityGiven: Entity?,
    private val targetPlayer: Player,
    private val targetData: PersistentDataContainer,
    private val serverVersion: String
) {

    /**
     * The deprecation suppression covers the whole method, so any new deprecated accessor added
     * here will not warn.
     */
    @Suppress("DEPRECATION")
    fun setEntitySpawnEggDataTags(): PersistentDataContainer {
        // When the config disables saving mob data, nothing is read or written, the entity keeps
        // its lead, and the container comes back unchanged.
        if(GetConfigValue(plugin).getSaveMobData()) {
            // Precondition: entityGiven must be a non-null LivingEntity. Otherwise this cast
            // throws before any key is written. After it, the smart cast lets the rest of the
            // block use LivingEntity members directly.
            entityGiven as LivingEntity
            if (entityGiven.isLeashed) {
                // The leash itself is not stored in the egg. Exactly one lead is dropped at the
                // mob's spot so it is not lost when the mob is captured.
                entityGiven.world.dropItem(entityGiven.location, ItemStack(Material.LEAD, 1))
            }
            if (entityGiven.customName != null) {
                targetData.set(NamespacedKey(plugin, "customname"), PersistentDataType.STRING,
                        entityGiven.customName.toString())
                // Visibility is recorded only when a custom name exists, so the flag never appears
                // without "customname".
                if (entityGiven.isCustomNameVisible) {
                    targetData.set(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER,
                            1)
                }
            }
            // Health is always stored as a DOUBLE, so the spawned mob can restore partial damage.
            targetData.set(NamespacedKey(plugin, "health"), PersistentDataType.DOUBLE,
                    entityGiven.health)
            if (entityGiven.isFrozen) {
                targetData.set(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER,
                        1)
            }
            // freezeticks is stored even when zero, while isfrozen follows the flag-only-when-true
            // rule.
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
            // Boolean state is stored as INTEGER 1 only when true; an absent key means false. For
            // gravity and AI this reverses the usual default: an egg without "hasgravity" or
            // "hasai" describes a mob that had them turned off.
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
            // Every NBT-based value depends on this flag. Without NBT-API, potion effects, held
            // items, merchant data, brains, bee positions and inventories are skipped silently,
            // and the egg keeps only the Bukkit-readable fields.
            if (plugin.getUsingNBTAPI()) {
                // NBT.get runs the lambda before returning, so every write made inside it lands in
                // targetData before the method returns. The key is written only when the entity's
                // NBT holds an ActiveEffects list.
                NBT.get(entityGiven) { potionEntity ->
                    if (potionEntity.getCompoundList("ActiveEffects") != null) {
                        targetData.set(NamespacedKey(plugin, "potioneffects"), PersistentDataType.STRING,
                            FilterNBTData().getNBTDataPotionEffects(potionEntity))
                    }
                }
            }
            // Animals, Ageable and Tameable are not exclusive; one mob can write all three keys.
            if (entityGiven is Animals) {
                targetData.set(NamespacedKey(plugin, "lovemodeticks"), PersistentDataType.INTEGER,
                    entityGiven.loveModeTicks)
            }
            if (entityGiven is Ageable) {
                targetData.set(NamespacedKey(plugin, "age"), PersistentDataType.INTEGER,
                    entityGiven.age)
            }
            if (entityGiven is Tameable) {
                // The owner is saved as a UUID string, and only when the mob is tamed and the
                // owner resolves. A tamed mob with no owner object gets no "owner" key.
                if (entityGiven.isTamed() && entityGiven.owner != null) {
                    targetData.set(NamespacedKey(plugin, "owner"), PersistentDataType.STRING,
                        entityGiven.owner?.uniqueId.toString())
                }
            }
            // If equipment is null, the safe calls give null, which is not AIR, so the NBT read
            // still runs. It stores the hand items only when the HandItems list exists.
            if (entityGiven.equipment?.itemInMainHand?.type != Material.AIR && plugin.getUsingNBTAPI()) {
                NBT.get(entityGiven) { invEntity ->
                    if (invEntity.getCompoundList("HandItems") != null) {
                        targetData.set(NamespacedKey(plugin, "getiteminmainhand"), PersistentDataType.STRING,
                            FilterNBTData().getItemStackHandNBTData(invEntity))
                    }
                }
            }
            // Dispatch goes by the enum name string, not the class, so names from different server
            // versions can share one table. MOOSHROOM and MUSHROOM_COW both lead to the same
            // variant write. The empty branches mark types that have nothing extra to store; they
            // keep those types out of the else branch, which would warn the player.
            when (entityGiven.type.name) {
                "VILLAGER" -> {
                    entityGiven as Villager
                    // Experience is always written; the NBT-based merchant data below is added
                    // only with NBT-API.
                    targetData.set(NamespacedKey(plugin, "villagerexperience"), PersistentDataType.INTEGER,
                        entityGiven.villagerExperience)
                    if (plugin.getUsingNBTAPI()) {
                        NBT.get(entityGiven) { vilEntity ->
                            if (vilEntity.getCompoundList("Offers") != null) {
                                targetData.set(NamespacedKey(plugin, "merchantgossips"), PersistentDataType.STRING,
                                    FilterNBTData().getMerchantNBTDataGossips(vilEntity))
                            }
                            if (vilEntity.hasTag("Offers")) {
                                targetData.set(NamespacedKey(plugin, "merchantoffers"), PersistentDataType.STRING,
                                    FilterNBTData().getMerchantNBTDataOffers(vilEntity))
                            }
                            // Each merchant tag is checked on its own, so any of them can be
                            // missing from the egg.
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
                    // "variant" is shared across several entity types, as are "color", "size",
                    // "anger", "isconverting" and "conversiontime". The reader must read them
                    // according to the egg's entity type.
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
                    val carriedBlock = entityGiven.carriedBlock
                    if (carriedBlock != null) {
                        targetData.set(NamespacedKey(plugin, "carriedblock"), PersistentDataType.STRING,
                                carriedBlock.getAsString(true))
                    }
                }
                "WARDEN" -> {
                    entityGiven as Warden
                    // Anger is read only toward targetPlayer, so anger at other entities is not
                    // kept.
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
                    // conversiontime is written only together with isconverting. A mob that is not
                    // converting has neither key, rather than a zero time.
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
                    // An undyed shulker has a null color and gets no "color" key. peek is always
                    // stored as a FLOAT.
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
                    targetData.set(NamespacedKey(plugin, "state"), PersistentDataType.STRING,
                        entityGiven.state.toString())
                    if (plugin.getUsingNBTAPI()) {
                        NBT.get(entityGiven) { snifferEntity ->
                            if (snifferEntity.hasTag("Brain")) {
                                // This uses the same Brain filter as the villager branch but
                                // stores the result under "exploredlocations", not "brain".
                                targetData.set(NamespacedKey(plugin, "exploredlocations"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataBrain(snifferEntity))
                            }
                        }
                    }
                }
                "SKELETON_HORSE" -> {
                    entityGiven as SkeletonHorse
                    if (entityGiven.isTrapped()) {
                        targetData.set(NamespacedKey(plugin, "istrapped"), PersistentDataType.INTEGER,
                                1)
                    }
                    // traptime is always stored, even when istrapped is absent.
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
                    // Saved under its own key, separate from the generic "age" key written for
                    // Ageable mobs.
                    targetData.set(NamespacedKey(plugin, "tadpoleage"), PersistentDataType.INTEGER,
                            entityGiven.age)
                }
                "GUARDIAN" -> {}
                "ZOMBIE_VILLAGER" -> {
                    entityGiven as ZombieVillager
                    targetData.set(NamespacedKey(plugin, "profession"), PersistentDataType.STRING,
                            entityGiven.villagerProfession.toString())
                    targetData.set(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING,
                            entityGiven.villagerType.toString())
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
                    // Anger and the hive cooldown are always stored, even when zero.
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
                    if (plugin.getUsingNBTAPI()) {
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
                    // Cow variants are saved only when the version string contains "1.21.5"; other
                    // versions store no variant at all. isRegistered is checked first because
                    // keyOrThrow throws for an unregistered variant. Only the key part is kept, so
                    // "namespace:value" is stored as "value".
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
                    // Trusted players are saved as UUID strings, and only when set, so a fox may
                    // carry zero, one or two of these keys.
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
                    // Unlike cow, pig and chicken, the frog variant has no version gate. Only
                    // registration is checked before keyOrThrow.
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
                    // The NBT read runs only when the inventory is not empty, so a mule with an
                    // empty inventory gets neither chest contents nor a saddle entry.
                    // iscarryingchest is written only together with the inventory string.
                    if (!entityGiven.inventory.isEmpty && plugin.getUsingNBTAPI()) {
                        NBT.get(entityGiven) { horseEntity ->
                            if (horseEntity.getCompoundList("Items") != null) {
                                targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataItems(horseEntity))
                                targetData.set(NamespacedKey(plugin, "iscarryingchest"), PersistentDataType.INTEGER,
                                    1)
                            }
                            if (horseEntity.hasTag("SaddleItem")) {
                                // The saddle keys differ by type ("mulehassaddle",
                                // "donkeyhassaddle", "horsehassaddle"), so each type's spawn side
                                // must read its own key.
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
                    // These are substring checks, so "1.21" also matches every 1.21.x string, such
                    // as "1.21.4". The 1.20 entries cover only .5 and .6.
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
                    // duplicationCooldown is a long, so it is stored as LONG, unlike the INTEGER
                    // tick counts elsewhere.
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
                    // Horse color and style are stored as enum names.
                    targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING,
                        entityGiven.color.toString())
                    targetData.set(NamespacedKey(plugin, "style"), PersistentDataType.STRING,
                        entityGiven.style.toString())
                    // Armor and saddle are looked up only when the inventory is non-empty. They
                    // share the NBT pass, and either may be missing on its own.
                    if (!entityGiven.inventory.isEmpty && plugin.getUsingNBTAPI()) {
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
                    if (plugin.getUsingNBTAPI()) {
                        NBT.get(entityGiven) { llamaEntity ->
                            if (!entityGiven.inventory.isEmpty && llamaEntity.hasTag("DecorItem")) {
                                targetData.set(NamespacedKey(plugin, "llamadecor"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataDecorItem(llamaEntity))
                            }
                            // inventory and iscarryingchest are always written as a pair, and only
                            // when the Items list exists.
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
                    // size is stored as an int for slimes, phantoms and magma cubes alike, under
                    // the same "size" key.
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
                    if (plugin.getUsingNBTAPI()) {
                        NBT.get(entityGiven) { llamaEntity ->
                            if (!entityGiven.inventory.isEmpty && llamaEntity.hasTag("DecorItem")) {
                                targetData.set(NamespacedKey(plugin, "llamadecor"), PersistentDataType.STRING,
                                    FilterNBTData().getNBTDataDecorItem(llamaEntity))
                            }
                            // Same pairing as for the llama: contents and chest flag are written
                            // together or not at all.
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
                    // despawnDelay is always stored, so a captured trader can keep its remaining
                    // time.
                    targetData.set(NamespacedKey(plugin, "despawndelay"), PersistentDataType.INTEGER,
                            entityGiven.despawnDelay)
                    if (plugin.getUsingNBTAPI()) {
                        // When NBT-API is in use, the offers key is written for every wandering
                        // trader; its content is whatever the offers filter returns.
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
                    // All three fuse values are stored, so a creeper that was captured mid-fuse
                    // keeps its count and its limit.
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
                    // Pattern and both colors are stored as enum names; the spawn side must parse
                    // them back from these strings.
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
                    if (!entityGiven.inventory.isEmpty && plugin.getUsingNBTAPI()) {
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
                    // Reached only for type names missing from the table above. The shared keys
                    // written before the switch stay in targetData and are still returned. The
                    // player only gets the failure message, and the type name is logged for adding
                    // a new branch.
                    targetPlayer.sendMessage(GetLanguageData(plugin).getTryGetEggDataFail())
                    plugin.logger.warning("Entity name: ${entityGiven.type.name}")
                }
            }
        }
        // The container passed in is the one returned, filled in place.
        return targetData
    }
}
