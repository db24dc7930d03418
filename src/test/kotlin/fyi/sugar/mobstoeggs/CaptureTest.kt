/*
 * Tests the whole capture path from a thrown or punched capsule to the dropped spawn egg. It
 * covers projectile marking, the collision check, permissions, item and money costs, catch chance,
 * Towny protection and the API events other plug-ins hear. Most tests first call sure() to set the
 * mob's catch-chance to 100, so a failure comes from the rule under test, not the random draw.
 * caught and untouched judge a throw by whether the mob died and how many spawn eggs lie on the
 * ground.
 */
package fyi.sugar.mobstoeggs

import com.palmergames.bukkit.towny.utils.CombatUtil
import fyi.sugar.mobstoeggs.api.CatchCapsuleHitEntityEvent
import fyi.sugar.mobstoeggs.api.CatchCapsuleThrowEvent
import net.milkbowl.vault.economy.Economy
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Egg
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Item
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.event.player.PlayerEggThrowEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.bukkit.plugin.ServicePriority
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.StandInPlugin
import standin.plugins.MemoryEconomy

class CaptureTest : PluginTest() {
    private fun key(name: String) = NamespacedKey(plugin, name)
    /**
     * A chance of 100 always passes, because the draw in CaptureChallengeEvent is always below
     * 100.
     */
    private fun sure(type: String = "cow") = mobs.set("$type.entity.catch-chance", 100.0)
    private fun caught(mob: Entity) = mob.isDead && droppedEggs().size == 1
    private fun untouched(mob: Entity) = !mob.isDead && droppedEggs().isEmpty()

    @Test
    fun `a thrown capsule turns the cow into its spawn egg, a plain snowball does nothing`() {
        start(); sure()
        val player = player()
        val cow = spawn(EntityType.COW).apply { customName = "Bessie" }
        val snowball = throwAt(player, cow)

        // Only the capsule item gets the iscatchcapsule mark, and the collision check needs that
        // mark to count the hit.
        assertTrue(snowball.persistentDataContainer.has(key("iscatchcapsule"), PersistentDataType.INTEGER))
        val egg = world.entities.filterIsInstance<Item>().single()
        assertEquals(Material.COW_SPAWN_EGG, egg.itemStack.type)
        assertEquals(cow.location.x, egg.location.x); assertEquals(cow.location.z, egg.location.z)
        val data = egg.itemStack.itemMeta!!.persistentDataContainer
        // The egg's item data keeps the cow's custom name and its type under the plugin's keys.
        assertEquals("Bessie", data.get(key("customname"), PersistentDataType.STRING))
        assertEquals("COW", data.get(key("mteentitytype"), PersistentDataType.STRING))
        assertTrue(cow.isDead)
        assertEquals(listOf("You caught a Cow!"), messages(player))

        val other = spawn(EntityType.COW, x = -2.5)
        val plain = throwAt(player, other, ItemStack(Material.SNOWBALL))
        // The plain snowball fails the capsule item check, so it is never marked and the second
        // cow survives.
        assertFalse(plain.persistentDataContainer.has(key("iscatchcapsule"), PersistentDataType.INTEGER))
        assertFalse(other.isDead); assertEquals(1, droppedEggs().size)
        // Even with capsule.name set empty, a plain snowball is still not taken for a capsule.
        config.set("capsule.name", "")
        throwAt(player, other, ItemStack(Material.SNOWBALL))
        assertFalse(other.isDead)
    }

    @Test
    fun `punching with a capsule uses one up and catches, only while punching is on`() {
        start(); sure()
        val player = player().apply { inventory.setItemInMainHand(capsules(3)) }
        val cow = spawn(EntityType.COW)
        // Punching is off at first, so this punch neither catches the cow nor uses up a capsule.
        punch(player, cow)
        assertTrue(untouched(cow))
        assertEquals(3, player.inventory.itemInMainHand.amount)

        config.set("catch-method.punch", true)
        punch(player, cow)
        assertTrue(caught(cow))
        // One capsule is taken from the main hand per catching punch, so 3 becomes 2.
        assertEquals(2, player.inventory.itemInMainHand.amount)
    }

    @Test
    fun `an enderman is caught once, on the projectile hit`() {
        start(); sure("enderman")
        val enderman = spawn(EntityType.ENDERMAN)
        throwAt(player(), enderman)
        assertTrue(enderman.isDead)
        assertEquals(listOf(Material.ENDERMAN_SPAWN_EGG), droppedEggs().map { it.type })
    }

    @Test
    fun `a thrown capsule egg hatches nothing, an ordinary egg still can`() {
        start()
        config.set("capsule.projectile-type", "EGG")
        val player = player()
        // Sends the launch and then the egg-throw event for an egg carrying the given item, and
        // returns whether it would hatch. The launch sets the mark that the later event reads.
        fun throwEgg(item: ItemStack): Boolean {
            val egg = world.spawnEntity(player.location, EntityType.EGG, false) as Egg
            egg.shooter = player; egg.item = item
            server.callEvent(ProjectileLaunchEvent(egg))
            return PlayerEggThrowEvent(player, egg, true).also { server.callEvent(it) }.isHatching
        }
        assertFalse(throwEgg(capsules(1)))
        assertTrue(throwEgg(ItemStack(Material.EGG)))
    }

    @Test
    fun `in permission mode only a player with the mob's catch permission catches`() {
        start(); sure()
        config.set("global-values.use-permissions", true)
        val denied = player("Alex")
        val cow = spawn(EntityType.COW)
        throwAt(denied, cow)
        assertTrue(untouched(cow))
        // The catch permission is mobstoeggs.catch plus the mob name, e.g. mobstoeggs.catch.cow on
        // the next throw.
        assertEquals(listOf("You do not have permission to catch a Cow."), messages(denied))

        throwAt(player("Steve", "mobstoeggs.catch.cow"), cow)
        assertTrue(caught(cow))
    }

    @Test
    fun `item and money costs must both be met before either is taken`() {
        // In the start block, the economy is registered under a plugin named Vault, so the plugin
        // has an economy to use.
        val economy = MemoryEconomy()
        start {
            val vault = StandInPlugin("Vault")
            addPlugin(vault)
            servicesManager.register(Economy::class.java, economy, vault, ServicePriority.Normal)
        }
        sure()
        config.set("enable-item-cost", true); config.set("enable-money-cost", true)
        val cow = spawn(EntityType.COW)
        val diamonds = { p: Player -> p.inventory.contents.filterNotNull().filter { it.type == Material.DIAMOND }.sumOf { it.amount } }

        val poor = player("Alex").apply { inventory.addItem(ItemStack(Material.DIAMOND, 1)) }
        throwAt(poor, cow)
        // The cow costs 10.0 money and 1 diamond. This player has the diamond but no money, and
        // keeps the diamond because neither cost is taken until both are met.
        assertEquals(listOf("You need 10.0 money to catch a Cow."), messages(poor))
        assertEquals(1, diamonds(poor))

        val noDiamond = player("Bob").also { economy.depositPlayer(it, 25.0) }
        throwAt(noDiamond, cow)
        // The reverse case: money but no diamond, and the balance stays at 25.0.
        assertEquals(listOf("You need 1 Diamond to catch a Cow."), messages(noDiamond))
        assertEquals(25.0, economy.getBalance(noDiamond))
        assertTrue(untouched(cow))

        val rich = player("Steve").also { economy.depositPlayer(it, 25.0); it.inventory.addItem(ItemStack(Material.DIAMOND, 2)) }
        throwAt(rich, cow)
        assertTrue(caught(cow))
        // A catch takes both costs, so 2 diamonds become 1 and 25.0 becomes 15.0.
        assertEquals(1, diamonds(rich)); assertEquals(15.0, economy.getBalance(rich))
    }

    @Test
    fun `the money cost is skipped when Vault has no economy`() {
        // Vault is present but no Economy service is registered, so the money cost is skipped and
        // the catch goes ahead.
        start { addPlugin(StandInPlugin("Vault")) }
        sure()
        config.set("enable-money-cost", true)
        val cow = spawn(EntityType.COW)
        throwAt(player(), cow)
        assertTrue(caught(cow))
    }

    @Test
    fun `a catch chance of 0 or a disabled mob catches nothing`() {
        start()
        mobs.set("cow.entity.catch-chance", 0.0)
        val player = player()
        val cow = spawn(EntityType.COW)
        // At chance 0, each of the five throws fails the draw and sends the broke-free message.
        repeat(5) { throwAt(player, cow) }
        assertTrue(untouched(cow))
        assertEquals(List(5) { "The Cow broke free!" }, messages(player))

        sure(); mobs.set("cow.entity.enabled", false)
        // A disabled mob is refused before the challenge runs, so no sixth message is sent.
        throwAt(player, cow)
        assertTrue(untouched(cow))
        assertEquals(5, messages(player).size)
    }

    @Test
    fun `Towny protection stops the capture of a protected mob`() {
        start { addPlugin(StandInPlugin("Towny")) }
        sure(); sure("enderman")
        val protected = spawn(EntityType.COW)
        val enderman = spawn(EntityType.ENDERMAN, z = 2.5)
        val free = spawn(EntityType.COW, x = -2.5)
        // The rule protects the first cow and the enderman from any player. The finally block
        // clears it so later tests are unaffected.
        CombatUtil.setProtectionRule { attacker, defender, _ -> attacker is Player && defender in listOf(protected, enderman) }
        try {
            throwAt(player(), protected)
            assertTrue(untouched(protected))
            throwAt(player(), enderman)
            assertTrue(untouched(enderman))
            throwAt(player(), free)
            assertTrue(caught(free))
        } finally {
            CombatUtil.setProtectionRule(null)
        }
    }

    /**
     * Records every capsule throw and hit event it hears, and is registered under a separate
     * plug-in.
     */
    class Spy : Listener {
        val thrown = mutableListOf<CatchCapsuleThrowEvent>()
        val hit = mutableListOf<CatchCapsuleHitEntityEvent>()
        @EventHandler fun onThrow(event: CatchCapsuleThrowEvent) { thrown += event }
        @EventHandler fun onHit(event: CatchCapsuleHitEntityEvent) { hit += event }
    }

    @Test
    fun `another plug-in hears the capsule throw and the hit with their player, projectile and mob`() {
        start(); sure()
        val spy = Spy()
        server.pluginManager.registerEvents(spy, StandInPlugin("Other"))
        val player = player()
        val cow = spawn(EntityType.COW)
        val snowball = throwAt(player, cow)

        val thrown = spy.thrown.single()
        // assertSame checks that the events carry the very same player, projectile and mob
        // objects.
        assertSame(player, thrown.playerThrower); assertSame(snowball, thrown.catchCapsule)
        val hit = spy.hit.single()
        assertSame(player, hit.playerThrower); assertSame(cow, hit.entityHit)
    }
}
