/*
 * Tests the capsule item, its crafting recipe and the three mte subcommands on a running plugin.
 * Some tests write a custom config.yml before start. Others edit the plugin's files on disk and
 * then run reload or bulk. They check both the loaded documents and what a fresh YamlDocument
 * reads back from mobs.yml. Commands go through server.dispatchCommand, so permission checks and
 * argument parsing run as they do for a real sender.
 */
package fyi.sugar.mobstoeggs

import dev.dejvokep.boostedyaml.YamlDocument
import java.io.File
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.command.CommandSender
import org.bukkit.entity.Item
import org.bukkit.entity.Player
import org.bukkit.event.inventory.CraftItemEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.StandInConsole

class CapsuleCommandTest : PluginTest() {

    /**
     * The shape mixes Material names with entries that are not materials (empty, Null, a space).
     * The expected recipe shows that these become empty slots, as Air does.
     */
    private val custom = """
        config-version: 1
        global-values:
          use-permissions: true
        capsule:
          projectile-type: EGG
          name: "&aBall"
          lore: ["&7one", "&7two"]
          custom-model-data: 7
          crafting-recipe:
            recipe:
              shape: ["Diamond", "Air", "", "Null", "Egg", " ", "Air", "Gold_Ingot", "Air"]
              result-amount: 4
    """.trimIndent()

    /** Starts with the custom config.yml above in the data folder. */
    private fun startCustom() = start {
        File(pluginsFolder, "MobsToEggs/config.yml").apply { parentFile.mkdirs(); writeText(custom) }
    }

    private fun recipe() = server.getRecipe(NamespacedKey(plugin, "capture_capsule")) as ShapedRecipe?

    /** Runs /mte line as the sender; returns what the sender has been told, colours stripped. */
    private fun mte(sender: CommandSender, line: String): List<String> {
        server.dispatchCommand(sender, "mte $line")
        return if (sender is Player) messages(sender) else (sender as StandInConsole).messages.map { it.replace(Regex("§."), "") }
    }

    private val console get() = server.consoleSender as StandInConsole

    @Test
    fun `the capsule item and its recipe follow config yml`() {
        startCustom()
        val recipe = recipe()!!
        val item = recipe.result
        assertEquals(Material.EGG, item.type)
        assertEquals(4, item.amount)
        assertEquals("§aBall", item.itemMeta!!.displayName)
        assertEquals(listOf("§7one", "§7two"), item.itemMeta!!.lore)
        assertEquals(7, item.itemMeta!!.customModelData)
        assertEquals(listOf("A  ", " E ", " H "), recipe.shape.toList())
        assertEquals(mapOf('A' to Material.DIAMOND, 'E' to Material.EGG, 'H' to Material.GOLD_INGOT), recipe.ingredientMap)
    }

    @Test
    fun `crafting the capsule needs its permission in permission mode, whatever the result amount`() {
        startCustom()
        val denied = player("Alex")
        // The capture_capsule craft is cancelled for a player without mobstoeggs.crafting.capsule,
        // and that player is sent the no-permission text.
        val craft = CraftItemEvent(recipe()!!, denied).also { server.callEvent(it) }
        assertTrue(craft.isCancelled)
        assertEquals(listOf("You do not have permission to craft a catch capsule."), messages(denied))

        // A recipe under another key, whose result is a plain egg of the same amount, is not
        // blocked.
        val other = ShapedRecipe(NamespacedKey(plugin, "other"), ItemStack(Material.EGG, 4)).shape("AAA", "AAA", "AAA")
        assertFalse(CraftItemEvent(other, denied).also { server.callEvent(it) }.isCancelled)
        assertFalse(CraftItemEvent(recipe()!!, player("Bob", "mobstoeggs.crafting.capsule")).also { server.callEvent(it) }.isCancelled)
        // Permission mode is read at craft time, so turning it off in memory lets the same player
        // craft without a reload.
        config.set("global-values.use-permissions", false)
        assertFalse(CraftItemEvent(recipe()!!, denied).also { server.callEvent(it) }.isCancelled)
    }

    @Test
    fun `give puts capsules in the inventory and drops the rest, or drops them all`() {
        start()
        val alex = player("Alex")
        mte(console, "give alex 5 drop")
        assertTrue(alex.inventory.isEmpty)
        assertEquals(listOf(5), world.droppedItems.filter { it.isSimilar(capsules(1)) }.map { it.amount })
        assertTrue(world.entities.filterIsInstance<Item>().all { it.location == alex.location })

        // Slots 0 to 34 are full and slot 35 holds 12 capsules. Of the 10 given, 4 fill slot 35 up
        // to 16 and the other 6 are dropped, next to the earlier stack of 5.
        for (slot in 0 until 35) alex.inventory.setItem(slot, ItemStack(Material.STONE, 64))
        alex.inventory.setItem(35, capsules(12))
        mte(console, "give Alex 10")
        assertEquals(16, alex.inventory.getItem(35)!!.amount)
        assertEquals(listOf(5, 6), world.droppedItems.filter { it.isSimilar(capsules(1)) }.map { it.amount })
        assertEquals(listOf("You received 10 catch capsule(s)."), messages(alex))

        // Each failed give sends its own message and hands out nothing. 0 fails the amount < 1
        // check just as the non-number abc does.
        assertEquals("Player Nobody was not found.", mte(console, "give Nobody 3").last())
        assertEquals("abc is not a valid amount.", mte(console, "give Alex abc").last())
        assertEquals("0 is not a valid amount.", mte(console, "give Alex 0").last())
    }

    @Test
    fun `reload reads the three files again and sets the recipe from the new values`() {
        start()
        val folder = plugin.dataFolder
        fun edit(name: String, from: String, to: String) =
            File(folder, name).apply { writeText(readText().replace(Regex(from), to).also { check(it != readText()) }) }
        edit("config.yml", "result-amount: 1", "result-amount: 3")
        edit("config.yml", "shape:(\\s+)- Air", "shape:$1- Diamond")
        edit("mobs/mobs.yml", "entity-name: Cow", "entity-name: Moo")
        edit("data/language/en.yml", "&aMobsToEggs files reloaded\\.", "Fresh files.")

        assertEquals("Fresh files.", mte(console, "reload").last())
        assertEquals(3, recipe()!!.result.amount)
        // After the edit the shape is Diamond, Iron_Ingot, Air, Iron_Ingot, Snowball, Iron_Ingot,
        // Air, Iron_Ingot, Air. By the slot-letter rule, that gives "AB ", "DEF" and " H ".
        assertEquals(listOf("AB ", "DEF", " H "), recipe()!!.shape.toList())
        assertEquals(Material.DIAMOND, recipe()!!.ingredientMap['A'])
        assertEquals("Moo", mobs.getString("cow.entity.entity-name"))

        edit("config.yml", "use: true", "use: false")
        mte(console, "reload")
        assertNull(recipe())
    }

    @Test
    fun `bulk sets a typed value under every mob and saves mobs yml`() {
        start()
        // Each pair is the text sent and the typed value bulk should store for it, covering Int,
        // Double, an upper-case Boolean and a String with a space.
        for ((value, expected) in listOf("55" to 55, "12.5" to 12.5, "FALSE" to false, "Big Mob" to "Big Mob")) {
            mte(console, "bulk entity.x $value")
            val disk = YamlDocument.create(File(plugin.dataFolder, "mobs/mobs.yml"))
            // Every top-level route except config-version is a mob section, and there are more
            // than 50 of them.
            val sections = disk.getRoutesAsStrings(false).filter { it != "config-version" }
            assertTrue(sections.size > 50)
            for (section in sections) {
                assertEquals(expected, mobs.get("$section.entity.x"), section)
                assertEquals(expected, disk.get("$section.entity.x"), section)
            }
            assertEquals(1, disk.getInt("config-version"))
        }
    }

    @Test
    fun `each subcommand needs its own permission, anything else gets the usage line`() {
        start()
        val all = listOf("give", "reload", "bulk")
        for (sub in all) {
            // Each player holds the permissions for the other two subcommands only, so the denial
            // can come only from the missing one.
            val p = player("P$sub", *all.filter { it != sub }.map { "mobstoeggs.command.$it" }.toTypedArray())
            assertEquals(listOf("You do not have permission to use this command."), mte(p, "$sub P$sub 2"))
        }
        val giver = player("Giver", "mobstoeggs.command.give")
        mte(giver, "give Giver 2")
        assertTrue(giver.inventory.containsAtLeast(capsules(1), 2))

        val usage = "Usage: /mte give <player> <amount> [drop] | /mte reload | /mte bulk <path> <value>"
        // An empty line, an unknown subcommand, and give or bulk with too few arguments all end on
        // the usage line. The console passes every permission check, so none of them is stopped
        // earlier.
        for (line in listOf("", "fly", "give Giver", "bulk entity.x")) assertEquals(usage, mte(console, line).last(), line)
    }
}
