/*
 * Tests the round trip from a mob caught by a thrown capsule, to the spawn egg it drops, to the
 * mob that egg hatches when used on a block. Each test starts the plug-in, spawns mobs beside the
 * player, raises the mob's catch chance to 100 in mobs.yml, and then compares the hatched entities
 * with the originals. Settings are changed through config and mobs between catches and uses, and
 * the assertions show that they take effect at once. Optional plug-ins such as NBT-API, MythicMobs
 * and StackMob are added in the set-up passed to start, so they exist before this plug-in loads.
 */
package fyi.sugar.mobstoeggs

import de.tr7zw.nbtapi.NBT
import java.util.UUID
import io.lumine.mythic.bukkit.MythicBukkit
import org.bukkit.DyeColor
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.entity.Bee
import org.bukkit.entity.Cat
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Fox
import org.bukkit.entity.Hoglin
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Piglin
import org.bukkit.entity.Player
import org.bukkit.entity.Sheep
import org.bukkit.entity.Villager
import org.bukkit.entity.Wolf
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.PluginDescriptionFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.StandInBlock
import standin.StandInPlugin
import uk.antiperson.stackmob.StackMob

class SpawnEggTest : PluginTest() {

    /** The player catches the mob with a thrown capsule, certainly; returns the egg dropped. */
    private fun caught(player: Player, mob: Entity): ItemStack {
        // The key is built from the lower-cased type name, so a SHEEP uses
        // sheep.entity.catch-chance.
        mobs.set("${mob.type.name.lowercase()}.entity.catch-chance", 100.0)
        throwAt(player, mob)
        // last() takes the newest egg, because eggs from earlier catches in the same test stay in
        // the world. clone() keeps later changes to the returned stack off the dropped item.
        return droppedEggs().last().clone()
    }

    /** The player uses the egg, held in the main hand, on the block; returns the entities it made. */
    private fun hatch(player: Player, egg: ItemStack, block: Block = world.getBlockAt(1, 64, 1)): List<Entity> {
        // Snapshot of the entities before the use. The set difference afterwards is what appeared
        // during the use, and an empty list means nothing hatched.
        val before = world.entities.toSet()
        // The egg is also put in the main hand, so that the tests can later read how many eggs are
        // left there.
        player.inventory.setItemInMainHand(egg)
        use(player, egg, block)
        return world.entities - before
    }

    /**
     * A blue sheep at 5 health. A hatched sheep with 8 health and white wool therefore shows that
     * neither value was carried over.
     */
    private fun sheep(name: String? = null): Sheep = (spawn(EntityType.SHEEP) as Sheep).apply {
        customName = name
        health = 5.0
        color = DyeColor.BLUE
    }

    @Test
    fun `a caught mob spawns from its egg with its name, health and state, NBT data skipped without NBT-API`() {
        // No set-up, so no NBT-API plug-in is loaded, and the raw tags written below must not
        // reach the hatched sheep.
        start()
        val player = player()
        val sheep = sheep("Dolly").apply { isSheared = true }
        NBT.modify(sheep) { it.getCompoundList("ActiveEffects").addCompound().setInteger("Id", 1) }
        val wolf = (spawn(EntityType.WOLF) as Wolf).apply { collarColor = DyeColor.LIME; isAngry = true }
        val villager = (spawn(EntityType.VILLAGER) as Villager).apply { villagerExperience = 42 }
        val cat = (spawn(EntityType.CAT) as Cat).apply { owner = player }

        // Each mob is caught and hatched in turn. single() fails when an egg gives no entity or
        // more than one, and the destructuring keeps the input order.
        val (s, w, v, c) = listOf(sheep, wolf, villager, cat).map { hatch(player, caught(player, it)).single() }

        s as Sheep
        assertEquals(listOf("Dolly", 5.0, DyeColor.BLUE, true), listOf(s.customName, s.health, s.color, s.isSheared))
        assertFalse(NBT.get(s) { it.hasTag("ActiveEffects") })
        assertEquals(listOf(DyeColor.LIME, true), listOf((w as Wolf).collarColor, w.isAngry))
        assertEquals(42, (v as Villager).villagerExperience)
        // assertSame demands the same Player object back as owner, not merely an equal id.
        assertSame(player, (c as Cat).owner)
    }

    @Test
    fun `with NBT-API potion effects, held items and merchant data travel too`() {
        // A plug-in named NBTAPI, added before this one loads, is what lets raw tags travel.
        // Compare the first test, which runs without it.
        start { addPlugin(StandInPlugin("NBTAPI")) }
        val player = player()
        val villager = spawn(EntityType.VILLAGER) as Villager
        villager.equipment!!.setItemInMainHand(ItemStack(Material.EMERALD))
        // The tags cover effects, held items, gossips, trade offers and villager data. The whole
        // compound's text is compared afterwards, so the hatched villager must end up with these
        // tags and nothing else.
        val tags = "{ActiveEffects:[{Id:1,Duration:200}],HandItems:[{id:\"minecraft:emerald\",count:1}]," +
            "Gossips:[{Type:\"trading\",Value:5}],Offers:{Recipes:[{maxUses:12}]},VillagerData:{level:2}}"
        NBT.modify(villager) { it.mergeCompound(NBT.parseNBT(tags)) }

        val back = hatch(player, caught(player, villager)).single()

        assertEquals(tags, NBT.get(back) { it.toString() })
    }

    @Test
    fun `an absent owner or trusted player, a bee's nectar and sting and the hunting flags come back from the egg`() {
        start()
        val player = player()
        // A random id gives an offline player who is not on the server, so the owner and trusted
        // player below are absent when the mob is caught.
        val away = server.getOfflinePlayer(UUID.randomUUID())
        val cat = (spawn(EntityType.CAT) as Cat).apply { owner = away }
        val fox = (spawn(EntityType.FOX) as Fox).apply { firstTrustedPlayer = away; secondTrustedPlayer = player }
        val bee = (spawn(EntityType.BEE) as Bee).apply { setHasNectar(true); setHasStung(true) }
        val piglin = (spawn(EntityType.PIGLIN) as Piglin).apply { setIsAbleToHunt(true) }
        val hoglin = (spawn(EntityType.HOGLIN) as Hoglin).apply { setIsAbleToBeHunted(true) }

        val (c, f, b) = listOf(cat, fox, bee).map { hatch(player, caught(player, it)).single() }
        val (p, h) = listOf(piglin, hoglin).map { hatch(player, caught(player, it)).single() }

        // These are compared by unique id, not by object, so the check holds whatever object comes
        // back for the absent player.
        assertEquals(away.uniqueId, (c as Cat).owner?.uniqueId)
        assertEquals(listOf(away.uniqueId, player.uniqueId), listOf((f as Fox).firstTrustedPlayer?.uniqueId, f.secondTrustedPlayer?.uniqueId))
        // All four flags were set to true before catching, so each true shows that a flag survived
        // the egg.
        assertEquals(listOf(true, true, true, true), listOf((b as Bee).hasNectar(), b.hasStung(), (p as Piglin).isAbleToHunt, (h as Hoglin).isAbleToBeHunted))
    }

    @Test
    fun `save-mob-data false leaves egg and mob plain, and a data toggle switched off is not applied`() {
        start()
        val player = player()
        // Caught while save-mob-data still has its starting value, so this egg carries the sheep's
        // name, health and colour.
        val eggWithData = caught(player, sheep("Dolly"))
        config.set("save-mob-data", false)
        val plainEgg = caught(player, sheep("Dolly"))
        // With saving off, the egg's container holds only the two markers in the mobstoeggs
        // namespace: the entity type and the egg flag.
        assertEquals(setOf("mobstoeggs:mteentitytype", "mobstoeggs:ismtespawnegg"),
            plainEgg.itemMeta!!.persistentDataContainer.keys.map { it.toString() }.toSet())
        // The setting is also read at hatch time. The egg caught with data still hatches a plain
        // sheep while save-mob-data is false.
        for (egg in listOf(plainEgg, eggWithData)) {
            val plain = hatch(player, egg).single() as Sheep
            // 8.0 health and white wool are a fresh sheep's values, not the 5 and blue of the
            // caught one.
            assertEquals(listOf(null, 8.0, DyeColor.WHITE), listOf(plain.customName, plain.health, plain.color))
        }

        config.set("save-mob-data", true)
        // Only the colour toggle is turned off, so the name "Dolly" still travels while the wool
        // comes back white.
        mobs.set("sheep.egg.egg-data.data-tags.color", false)
        val toggled = hatch(player, caught(player, sheep("Dolly"))).single() as Sheep
        assertEquals(listOf("Dolly", DyeColor.WHITE), listOf(toggled.customName, toggled.color))
    }

    @Test
    fun `the egg takes name, lore and model data from mobs yml, and remove-all-spawn-egg-data leaves out its markers`() {
        start()
        val player = player()
        // Ampersand colour codes from mobs.yml appear as section-sign codes on the egg: &aWoolly
        // becomes §aWoolly, and each lore line changes the same way.
        mobs.set("sheep.egg.egg-data.name", "&aWoolly")
        mobs.set("sheep.egg.egg-data.lore", listOf("&7soft"))
        mobs.set("sheep.egg.egg-data.custom-model-data", 7)
        val meta = caught(player, sheep()).itemMeta!!
        assertEquals(listOf("§aWoolly", listOf("§7soft"), 7), listOf(meta.displayName, meta.lore, meta.customModelData))

        // With this set, the egg has neither marker key, and using it hatches nothing.
        config.set("remove-all-spawn-egg-data", true)
        val bare = caught(player, sheep())
        assertTrue(bare.itemMeta!!.persistentDataContainer.keys.none { it.key in setOf("mteentitytype", "ismtespawnegg") })
        assertEquals(listOf<Entity>(), hatch(player, bare))
    }

    @Test
    fun `the egg spawns the mob centred on the block and is used up in survival only`() {
        start()
        val player = player()
        val egg = caught(player, sheep())

        // The player starts outside creative, so a stack of two hatches one mob and leaves one egg
        // in the hand.
        val mob = hatch(player, egg.clone().apply { amount = 2 }).single()
        // The mob stands centred one block above the clicked block: block (1, 64, 1) gives (1.5,
        // 65.0, 1.5).
        assertEquals(Location(world, 1.5, 65.0, 1.5), mob.location)
        assertEquals(1, player.inventory.itemInMainHand.amount)
        // A click on short grass at y 65 puts the mob inside the plant's own block at (3.5, 65.0,
        // 3.5), not above it at 66.
        val onPlant = hatch(player, egg.clone(), block(3, 65, 3, Material.SHORT_GRASS)).single()
        assertEquals(Location(world, 3.5, 65.0, 3.5), onPlant.location)

        player.gameMode = GameMode.CREATIVE
        // In creative the egg still hatches, but the stack of two stays whole.
        assertEquals(1, hatch(player, egg.clone().apply { amount = 2 }).size)
        assertEquals(2, player.inventory.itemInMainHand.amount)
        // Adventure and spectator players hatch nothing. The mode name labels a failure.
        for (mode in listOf(GameMode.ADVENTURE, GameMode.SPECTATOR)) {
            player.gameMode = mode
            assertEquals(listOf<Entity>(), hatch(player, egg.clone()), mode.name)
        }
    }

    @Test
    fun `an interactable block needs sneaking, and permission mode needs the spawn permission`() {
        start()
        val player = player()
        val egg = caught(player, sheep())
        val chest = block(2, 64, 2, Material.CHEST)

        // A click on a chest without sneaking hatches nothing. The same click while sneaking
        // hatches one mob.
        assertEquals(listOf<Entity>(), hatch(player, egg.clone(), chest))
        player.isSneaking = true
        assertEquals(1, hatch(player, egg.clone(), chest).size)

        // In permission mode a player without permissions is refused, with a message that names
        // the mob. Alex holds mobstoeggs.spawn.SHEEP, which ends in the upper-case type name, and
        // hatches one mob.
        config.set("global-values.use-permissions", true)
        assertEquals(listOf<Entity>(), hatch(player, egg.clone()))
        assertEquals("You do not have permission to spawn a Sheep.", messages(player).last())
        assertEquals(1, hatch(player("Alex", "mobstoeggs.spawn.SHEEP"), egg.clone()).size)
    }

    /** A protection plug-in that denies every click on this block. */
    class Guard(private val guarded: Block) : Listener {
        /**
         * Cancels the interact event only when the clicked block is the guarded one, so the other
         * spawners in the test are unaffected.
         */
        @EventHandler fun protect(event: PlayerInteractEvent) { if (event.clickedBlock == guarded) event.isCancelled = true }
    }

    @Test
    fun `an egg used on a spawner sets what it spawns, if spawners may change and the player may`() {
        start()
        val player = player()
        val egg = caught(player, sheep())
        // Places a block of the given type at (x, 64, -2), uses the egg on it, and returns the
        // type the spawner now spawns. Using an egg on a spawner must never hatch a mob, and every
        // call checks this.
        fun spawnedOn(x: Int, who: Player = player, type: Material = Material.SPAWNER): EntityType? {
            val spawner = block(x, 64, -2, type) as StandInBlock
            assertEquals(listOf<Entity>(), hatch(who, egg.clone(), spawner))
            return spawner.spawnedType
        }

        assertEquals(EntityType.SHEEP, spawnedOn(0))
        // A trial spawner gets both its normal and its ominous spawned type set to the mob.
        assertEquals(EntityType.SHEEP, spawnedOn(4, type = Material.TRIAL_SPAWNER))
        assertEquals(EntityType.SHEEP, (world.getBlockAt(4, 64, -2) as StandInBlock).ominousSpawnedType)
        // The guard is registered after the plug-in and cancels clicks on the spawner at x -4.
        // That spawner stays at PIG, the type an untouched spawner reports in every refused case
        // here.
        server.pluginManager.registerEvents(Guard(world.getBlockAt(-4, 64, -2)), StandInPlugin("Guard"))
        assertEquals(EntityType.PIG, spawnedOn(-4))
        // With change-spawners off, the spawner stays unchanged even though permissions are not in
        // use.
        config.set("global-values.change-spawners", false)
        assertEquals(EntityType.PIG, spawnedOn(1))

        config.set("global-values.change-spawners", true)
        config.set("global-values.use-permissions", true)
        // The player lacks mobstoeggs.spawner.SHEEP, so the spawner stays PIG and a message
        // explains why. Alex, who holds that permission, changes spawner 3.
        assertEquals(EntityType.PIG, spawnedOn(2))
        assertEquals("You do not have permission to set a spawner to Sheep.", messages(player).last())
        assertEquals(EntityType.SHEEP, spawnedOn(3, player("Alex", "mobstoeggs.spawner.SHEEP")))
    }

    @Test
    fun `a caught mythic mob gives that plug-in's egg`() {
        // MythicMobs is present before this plug-in loads, so a mob registered with it is caught
        // as a mythic mob.
        start { addPlugin(StandInPlugin("MythicMobs")) }
        val player = player()
        val mobManager = MythicBukkit.inst().mobManager
        val king = spawn(EntityType.SKELETON)
        // Registers the SkeletonKing type and marks this skeleton as an active mob of that type.
        mobManager.registerActiveMob(king, mobManager.registerMythicMob("SkeletonKing"))
        // The catch-chance key uses the mythic name in lower case, not the skeleton's entity type.
        mobs.set("skeletonking.entity.catch-chance", 100.0)

        throwAt(player, king)

        // The catch puts one item named after the mythic type into the player's inventory, and no
        // spawn egg is left lying in the world.
        assertEquals("SkeletonKing", player.inventory.contents.filterNotNull().single().itemMeta!!.displayName)
        assertEquals(listOf<ItemStack>(), droppedEggs())
        assertTrue(king.isDead)
    }

    @Test
    fun `catching from a StackMob stack takes one off it, and a single mob is removed`() {
        start {
            // StackMob is loaded and enabled from its class during set-up, so it is already
            // running when this plug-in enables.
            enablePlugin(loadPlugin(StackMob::class.java, PluginDescriptionFile("StackMob", "1.0", StackMob::class.java.name)))
        }
        val player = player()
        val stacks = server.getPlugin("StackMob").let { it as StackMob }.entityManager
        val herd = spawn(EntityType.COW) as LivingEntity
        // A stack of 3 cows. Catching from it should take one off the stack and leave the entity
        // alive.
        stacks.registerStackedEntity(herd).size = 3
        val single = spawn(EntityType.COW) as LivingEntity
        stacks.registerStackedEntity(single)

        caught(player, herd)
        caught(player, single)

        // The stack drops from 3 to 2 and its entity lives on, while the single cow is removed.
        // Each catch still drops one egg, so two in all.
        assertEquals(2, stacks.getStackEntity(herd).size)
        assertFalse(herd.isDead)
        assertTrue(single.isDead)
        assertEquals(2, droppedEggs().size)
    }
}
