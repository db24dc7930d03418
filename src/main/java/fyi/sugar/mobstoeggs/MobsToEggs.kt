/*
 * Bukkit plugin entry point. Construction publishes the instance and adds two bStats pie charts.
 * onEnable then loads the config, starts the update check, and registers the listeners, the
 * capsule recipe and the mte command. It next probes for six optional plugins: each probe sets a
 * public using flag and records the name in a used or missing list that is logged once, and Vault
 * also supplies the Economy behind getEconomy. Last, the API implementation and two event objects
 * are registered as services under interface types from the separate API package.
 */
package fyi.sugar.mobstoeggs

import fyi.sugar.mobstoeggs.api.ImplementAPI
import fyi.sugar.mobstoeggs.data.CapsuleData
import fyi.sugar.mobstoeggs.data.GetConfigValue
import fyi.sugar.mobstoeggs.events.CapsuleCollisionEvent
import fyi.sugar.mobstoeggs.events.CapsuleCraftEvent
import fyi.sugar.mobstoeggs.events.HatchingCancelEvent
import fyi.sugar.mobstoeggs.events.PlayerThrowCapsuleEvent
import fyi.sugar.mobstoeggs.events.SpawnEggSpawnEvent
import fyi.sugar.mobstoeggs.events.SpawnerInteractEvent
import org.bstats.bukkit.Metrics
import org.bstats.charts.SimplePie
import fyi.sugar.mobstoeggs.utility.CommandManager
import fyi.sugar.mobstoeggs.utility.ConfigManager
import fyi.sugar.mobstoeggs.utility.PluginUpdateListener
import fyi.sugar.mobstoeggsapi.CatchCapsuleHitEntityEvent
import fyi.sugar.mobstoeggsapi.CatchCapsuleThrowEvent
import fyi.sugar.mobstoeggsapi.MTEAPI

import net.milkbowl.vault.economy.Economy

import org.bukkit.plugin.Plugin
import org.bukkit.plugin.ServicePriority
import org.bukkit.plugin.java.JavaPlugin

class MobsToEggs : JavaPlugin() {

    /**
     * Assigned only when Vault is loaded and an Economy registration exists; getEconomy throws
     * UninitializedPropertyAccessException if it is read otherwise.
     */
    private lateinit var econ: Economy

    /**
     * These flags default to false and are set true in onEnable only when the named plugin is
     * loaded; nothing here resets them.
     */
    var usingWorldGuard = false
    var usingTowny = false
    var usingNBTAPI = false
    var usingEconomy = false
    var usingMythicMobs = false
    var usingStackMob = false

    init {

        // Runs during construction, before onEnable, so the companion instance is set as soon as
        // the plugin object exists.
        instance = this // Sets the instance to this.

        // Declares Metrics with the bStats plugin ID 5750.
        val metrics = Metrics(this, 5750)
        // the following charts report which cost options are enabled in the config file.
        metrics.addCustomChart(SimplePie("using_economy") { configManager.getFileConfig().getBoolean("enable-money-cost").toString() })
        // The pie lambdas read configManager only when they are run, not here; configManager is
        // declared below this block, so its initializer runs after it in declaration order.
        metrics.addCustomChart(SimplePie("using_item_cost") { configManager.getFileConfig().getBoolean("enable-item-cost").toString() })

    }

    private val configManager = ConfigManager(this)
    val mtev: String = this.description.version

    private val depUsing = mutableListOf<String>()
    private val depExclude = mutableListOf<String>()
    /**
     * Starts with one entry, currentVersion mapped to mtev; getCacheVersion returns this same
     * mutable map, so every caller sees entries another caller writes.
     */
    private val cacheVersion = mutableMapOf("currentVersion" to mtev)

    override fun onEnable() {

        // Config setup is the first step, ahead of the update check, listeners, recipe and
        // language lookup that follow.
        configManager.setup()

        // This is a separate PluginUpdateListener instance from the one registered as a listener
        // in registerEvents.
        PluginUpdateListener(this).checkForUpdate()
        registerEvents()
        CapsuleData(this).setCapsuleCraftingRecipe()

        val mteCommand = server.getPluginCommand("mte")
        // getPluginCommand returns null when mte is not declared in the plugin description, and
        // the safe call then leaves the command without an executor.
        mteCommand?.setExecutor(CommandManager(this))

        ////////////////////////////////////////////////////////////////////////////////////
        // THE FOLLOWING LOGS THE LANGUAGE USED IN THE CONFIG.YML
        ////////////////////////////////////////////////////////////////////////////////////

        val language = GetConfigValue(this).language // gets the language set in the config.yml

        logger.info("Loading language: $language")

        ///////////////////////////////////////////////////////////////////////////////////
        // THE FOLLOWING GETS THE NECESSARY DEPENDENCIES
        ///////////////////////////////////////////////////////////////////////////////////
        logger.info("Using Dependencies:")

        // Vault dependency ///////////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("Vault") != null) {

            depUsing.add("Vault")
            // usingEconomy becomes true once Vault is loaded, even if no Economy provider is
            // registered and econ stays unset.
            usingEconomy = true

            val rsp = server.servicesManager.getRegistration(Economy::class.java)
            if (rsp != null) {
                econ = rsp.provider
            }
        } else {
            depExclude.add("Vault")
        }

        // WorldGuard dependency //////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("WorldGuard") != null) {
            depUsing.add("WorldGuard")
            usingWorldGuard = true
        } else {
            depExclude.add("WorldGuard")
        }

        // MythicMobs dependency //////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("MythicMobs") != null) {
            depUsing.add("MythicMobs")
            usingMythicMobs = true
        } else {
            depExclude.add("MythicMobs")
        }

        // NBTAPI dependency //////////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("NBTAPI") != null) {
            depUsing.add("NBTAPI")
            usingNBTAPI = true
        } else {
            depExclude.add("NBTAPI")
        }

        // StackMob dependency ////////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("StackMob") != null) {
            depUsing.add("StackMob")
            usingStackMob = true
        } else {
            depExclude.add("StackMob")
        }

        // Towny dependency ////////////////////////////////////////////////////////////
        if (server.pluginManager.getPlugin("Towny") != null) {
            depUsing.add("Towny")
            usingTowny = true
        } else {
            depExclude.add("Towny")
        }

        // the following lines check if depUsing or depExclude are empty and if so, add "None"
        if (depUsing.isEmpty()) {
            depUsing.add("None")
        }
        if (depExclude.isEmpty()) {
            depExclude.add("None")
        }

        // if anything is in depUsing, show here.
        logger.info("✔️ $depUsing")
        // if anything is in depExclude, show here.
        logger.info("❌ $depExclude")


        loadMTEAPI()



    }

    private fun loadMTEAPI() {

        // Registers the API and its events as services for other plugins to use.
        try {
            // Each registration sits in its own try, so a ClassNotFoundException from one is
            // ignored and the remaining registrations still run; other plugins fetch these
            // providers from the services manager by interface class.
            server.servicesManager.register(MTEAPI::class.java, ImplementAPI(this), this, ServicePriority.Normal)
        } catch (_: ClassNotFoundException) {

        }
        try {
            server.servicesManager.register(CatchCapsuleHitEntityEvent::class.java, fyi.sugar.mobstoeggs.api.CatchCapsuleHitEntityEvent(), this, ServicePriority.Normal)
        } catch (_: ClassNotFoundException) {

        }
        try {
            server.servicesManager.register(CatchCapsuleThrowEvent::class.java, fyi.sugar.mobstoeggs.api.CatchCapsuleThrowEvent(), this, ServicePriority.Normal)
        } catch (_: ClassNotFoundException) {

        }

    }

    override fun onDisable() {

    }

    private fun registerEvents() {

        // Every listener is registered under this plugin, so Bukkit drops them all when the plugin
        // is disabled.
        server.pluginManager.registerEvents(SpawnerInteractEvent(this), this)
        server.pluginManager.registerEvents(SpawnEggSpawnEvent(this), this)
        server.pluginManager.registerEvents(HatchingCancelEvent(this), this)
        server.pluginManager.registerEvents(PluginUpdateListener(this), this)
        server.pluginManager.registerEvents(PlayerThrowCapsuleEvent(this), this)
        server.pluginManager.registerEvents(CapsuleCollisionEvent(this), this)
        server.pluginManager.registerEvents(CapsuleCraftEvent(this), this)

    }

    fun getConfigManager(): ConfigManager {
        return configManager
    }

    fun getEconomy(): Economy {
        return econ
    }

    fun getCacheVersion(): MutableMap<String, String> {
        return cacheVersion
    }

    companion object {
        /**
         * Typed as Plugin rather than MobsToEggs, so plugin-specific members need a cast; only the
         * init block sets it.
         */
        lateinit var instance: Plugin
            private set

    }
}
