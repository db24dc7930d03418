/*
 * Writes one value under the same sub-path of each top-level section of a YAML document, skipping
 * the version key, then saves the file once; the plugin is used only for logging.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import dev.dejvokep.boostedyaml.YamlDocument

class UpdateBulkConfigSectionEvent(private val plugin: MobsToEggs) {

    fun onBulkUpdateConfigValue(fileToUpdate: YamlDocument, keyPath: String, valueToSet: Any) {
        val topLevelBlocks = fileToUpdate.getStringRouteMappedBlocks(false)
        plugin.logger.warning("Beginning bulk update of a value in ${fileToUpdate.file?.name}, your server may hang during this time...")

        // Set the value under every top-level section except the version key
        for(block in topLevelBlocks) {
            if(block.key != "config-version") {
                // For example, keyPath "enabled" under a section "zombie" sets "zombie.enabled".
                fileToUpdate["${block.key}.$keyPath"] = valueToSet
            }
        }
        fileToUpdate.save()
        plugin.logger.info("Bulk config change was made successfully! Set $keyPath value to $valueToSet in ${fileToUpdate.file?.name}.")
    }
}
