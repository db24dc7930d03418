/*
 * Starts the plug-in with no set-up and checks what enabling leaves behind: eight config, mob and
 * language files in its data folder, a listener of its own on six event handler lists, an executor
 * for the mte command, the capture_capsule recipe, an MTEAPI service, and a cached currentVersion
 * equal to mtev.
 */
package fyi.sugar.mobstoeggs

import fyi.sugar.mobstoeggsapi.MTEAPI
import java.io.File
import org.bukkit.NamespacedKey
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.event.inventory.CraftItemEvent
import org.bukkit.event.player.PlayerEggThrowEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EnableTest : PluginTest() {

    @Test
    fun `the plug-in enables with its files, listeners, command, recipe and API`() {
        start()

        assertTrue(plugin.isEnabled)
        for (file in listOf("config.yml", "mobs/mobs.yml", "data/language/en.yml", "data/language/es.yml", "data/language/hu.yml",
            "data/language/zh-s.yml", "data/language/zh-t.yml", "data/language/pt.yml")) {
            // The path is the failure message, so a report names the file that is missing.
            assertTrue(File(plugin.dataFolder, file).isFile, file)
        }
        for (event in listOf(ProjectileLaunchEvent.getHandlerList(), EntityDamageByEntityEvent.getHandlerList(),
            PlayerInteractEvent.getHandlerList(), PlayerEggThrowEvent.getHandlerList(), CraftItemEvent.getHandlerList(),
            PlayerJoinEvent.getHandlerList())) {
            // Passes when at least one listener on the list belongs to this plug-in; listeners of
            // other plug-ins on the same list do not count either way.
            assertTrue(event.registeredListeners.any { it.plugin() == plugin })
        }
        assertNotNull(server.getPluginCommand("mte")!!.executor)
        assertNotNull(server.getRecipe(NamespacedKey(plugin, "capture_capsule")))
        assertNotNull(server.servicesManager.load(MTEAPI::class.java))
        assertEquals(plugin.mtev, plugin.getCacheVersion()["currentVersion"])
    }
}
