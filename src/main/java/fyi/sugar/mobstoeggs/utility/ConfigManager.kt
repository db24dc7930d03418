/*
 * Opens three YAML documents when constructed: config.yml, mobs/mobs.yml and one language file.
 * Each is backed by its bundled resource for defaults, and each is auto-updated and auto-saved.
 * The config must be created first, because loadLanguage reads its "language" key to choose the
 * language file. The getters hand out these shared documents to the rest of the plugin.
 */
package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.MobsToEggs
import dev.dejvokep.boostedyaml.YamlDocument
import dev.dejvokep.boostedyaml.dvs.versioning.BasicVersioning
import dev.dejvokep.boostedyaml.settings.general.GeneralSettings
import dev.dejvokep.boostedyaml.settings.loader.LoaderSettings
import dev.dejvokep.boostedyaml.settings.updater.UpdaterSettings
import java.io.File

class ConfigManager(private val plugin: MobsToEggs) {

    // File Connections

    private val config: YamlDocument
    private val mobs: YamlDocument
    private val loadedLanguage: YamlDocument


    // Initialize the Configuration Files

    init {
        // Options are sorted by the bundled defaults, and the "config-version" key decides when
        // the file on disk is updated.
        this.config = YamlDocument.create(
            File(plugin.dataFolder, "config.yml"),
            plugin.getResource("config.yml")!!,
            GeneralSettings.builder().setUseDefaults(true).build(),
            LoaderSettings.builder().setAutoUpdate(true).build(),
            UpdaterSettings.builder().setAutoSave(true).setOptionSorting(UpdaterSettings.OptionSorting.SORT_BY_DEFAULTS)
                .setVersioning(BasicVersioning("config-version")).build()
        )
        this.mobs = YamlDocument.create(
            File(plugin.dataFolder, "/mobs/mobs.yml"),
            plugin.getResource("mobs/mobs.yml")!!,
            GeneralSettings.builder().setUseDefaults(true).build(),
            LoaderSettings.builder().setAutoUpdate(true).build(),
            UpdaterSettings.builder().setAutoSave(true).setOptionSorting(UpdaterSettings.OptionSorting.SORT_BY_DEFAULTS)
                .setVersioning(BasicVersioning("config-version")).build()
        )
        // Any chosen language takes its defaults from the bundled en.yml, and unlike the two
        // documents above this one has no versioning.
        this.loadedLanguage = YamlDocument.create(
            loadLanguage(),
            plugin.getResource("data/language/en.yml")!!,
            GeneralSettings.builder().setUseDefaults(true).build(),
            LoaderSettings.builder().setAutoUpdate(true).build(),
            UpdaterSettings.builder().setAutoSave(true).setOptionSorting(UpdaterSettings.OptionSorting.SORT_BY_DEFAULTS).build()
        )
    }

    // Methods

    fun setup() {
        // The getters return documents that are already built, so these calls only re-run
        // loadLanguage's file check and extraction.
        plugin.logger.info("Loading files for MobsToEggs...")
        getFileConfig()
        getFileMobs()
        loadLanguage()
        getLanguage()
    }

    fun getFileConfig(): YamlDocument {
        return this.config
    }

    fun getFileMobs(): YamlDocument {
        return this.mobs
    }

    fun getLanguage(): YamlDocument {
        return this.loadedLanguage
    }

    /**
     * Builds the language file path from the config's "language" value. If that file is missing,
     * it extracts the bundled language files; saveResource with false keeps existing copies. If
     * the file is still missing, it falls back to en and saves that choice to config.yml.
     */
    private fun loadLanguage(): File {
        val lang = getFileConfig().getString("language")
        var confMsg = File(plugin.dataFolder, "/data/language/$lang.yml")
        if (!confMsg.exists()) {
            plugin.logger.info("Loading language files...")
            plugin.saveResource("data/language/en.yml", false)
            plugin.saveResource("data/language/es.yml", false)
            plugin.saveResource("data/language/hu.yml", false)
            plugin.saveResource("data/language/zh-s.yml", false)
            plugin.saveResource("data/language/zh-t.yml", false)
            plugin.saveResource("data/language/pt.yml", false)
            plugin.logger.info("Language files loaded!")
            // A custom name such as "fr" still has no file after extraction, so the language is
            // reset here.
            if (!confMsg.exists()) {
                plugin.logger.severe("The language file $lang.yml does not exist! " +
                        "If you're using a custom language file, make sure the file name is correct in the language folder and config.yml!")
                getFileConfig().set("language",  "en")
                getFileConfig().save()
                confMsg = File(plugin.dataFolder, "/data/language/en.yml")
                plugin.logger.warning("The language file has been reset to en.yml to avoid undesired outcomes.")
            }
        }
        return confMsg
    }

}
