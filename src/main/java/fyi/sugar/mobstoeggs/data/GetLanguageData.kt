/*
 * Builds every player-facing text from the language document held by the config manager. Each
 * property or function names one key and hands its placeholder values to message, which fills them
 * in and applies the colour codes. Nothing is cached: every call reads the language document
 * again. A GetLanguageData made before a reload therefore already returns the new text, which is
 * why CommandManager's reload confirmation shows the edited line.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.utility.TextFormattingManager

class GetLanguageData(private val plugin: MobsToEggs) {
    /**
     * Messages come from the loaded language file, placeholders first, then the & colour codes,
     * so a coloured entity name from mobs.yml keeps its colours. A missing key shows the key
     * itself.
     */
    private fun message(key: String, vararg placeholders: Pair<String, String>): String {
        var text = plugin.getConfigManager().getLanguage().getString(key, key)!!
        for ((placeholder, value) in placeholders) {
            // Each pair replaces every occurrence of its {name} token. A token with no matching
            // pair stays in the text as written, e.g. {amount} in a message given only the entity.
            text = text.replace("{$placeholder}", value)
        }
        return TextFormattingManager.color(text)
    }

    val craftingFailNoPermission: String get() = message("crafting-fail-no-permission")
    val tryGetEggDataFail: String get() = message("try-get-egg-data-fail")
    val commandNoPermission: String get() = message("command-no-permission")
    val commandUsage: String get() = message("command-usage")
    val commandReload: String get() = message("command-reload")

    fun getCatchCapsuleCreated(amount: Int): String = message("catch-capsule-created", "amount" to amount.toString())
    fun getCatchSuccess(entityName: String): String = message("catch-success", "entity" to entityName)
    fun getCatchFail(entityName: String): String = message("catch-fail", "entity" to entityName)
    fun getCatchFailNoPermission(entityName: String): String = message("catch-fail-no-permission", "entity" to entityName)
    fun getCatchFailNoItems(entityName: String, amount: Int, item: String): String =
        message("catch-fail-no-items", "entity" to entityName, "amount" to amount.toString(), "item" to item)
    /**
     * amount is a Double, so its text always keeps a decimal part, e.g. 10 is shown as 10.0, as in
     * "You need 10.0 money to catch a Cow."
     */
    fun getCatchFailNoMoney(entityName: String, amount: Double): String =
        message("catch-fail-no-money", "entity" to entityName, "amount" to amount.toString())
    fun getSpawnWithEggNoPermission(entityName: String): String = message("spawn-with-egg-no-permission", "entity" to entityName)
    fun getSpawnerChangeNoPermission(entityName: String): String = message("spawner-change-no-permission", "entity" to entityName)
    fun getCommandPlayerNotFound(playerName: String): String = message("command-player-not-found", "player" to playerName)
    fun getCommandInvalidAmount(amount: String): String = message("command-invalid-amount", "amount" to amount)
    fun getCommandBulkUpdate(path: String, value: String): String =
        message("command-bulk-update", "path" to path, "value" to value)
    fun getUpdateAvailable(newVersion: String, currentVersion: String): String =
        message("update-available", "version" to newVersion, "current" to currentVersion)
}
