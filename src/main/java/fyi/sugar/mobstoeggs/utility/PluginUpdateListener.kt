package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.GetLanguageData
import java.net.URI
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

/**
 * Reads the newest version, as plain text, from the address that config.yml sets in
 * update-check-url (empty: no check), keeps it in the plugin's version cache beside currentVersion
 * and logs a newer one. A joining player with mobstoeggs.update is told of a newer version.
 */
class PluginUpdateListener(private val plugin: MobsToEggs) : Listener {

    fun checkForUpdate() {
        val address = plugin.getConfigManager().getFileConfig().getString("update-check-url", "")
        if (address.isNullOrBlank()) return

        plugin.server.scheduler.runTaskAsynchronously(plugin, Runnable {
            try {
                val connection = URI(address).toURL().openConnection()
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                val newestVersion = connection.getInputStream().bufferedReader().use { it.readLine() }?.trim()
                if (!newestVersion.isNullOrEmpty()) {
                    plugin.getCacheVersion()["newestVersion"] = newestVersion
                    if (isNewer(newestVersion, plugin.mtev)) {
                        plugin.logger.info("A new version is available: $newestVersion (running ${plugin.mtev})")
                    }
                }
            } catch (e: Exception) {
                plugin.logger.warning("Could not check for updates at $address: $e")
            }
        })
    }

    @EventHandler
    fun onPlayerJoin(event: PlayerJoinEvent) {
        val newestVersion = plugin.getCacheVersion()["newestVersion"] ?: return
        val currentVersion = plugin.getCacheVersion()["currentVersion"] ?: return
        if (isNewer(newestVersion, currentVersion) && event.player.hasPermission("mobstoeggs.update")) {
            event.player.sendMessage(GetLanguageData(plugin).getUpdateAvailable(newestVersion, currentVersion))
        }
    }

    /** Compares dotted versions number by number, e.g. 1.10.0 is newer than 1.9.2. */
    private fun isNewer(version: String, than: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = than.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val difference = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }
}
