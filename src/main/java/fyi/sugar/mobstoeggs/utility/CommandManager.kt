/*
 * Handles the mte command. The first argument, in any case, picks a subcommand; only give, reload
 * and bulk reach a permission check named after that subcommand, followed by their own argument
 * checks. give passes capsules for an online player to CapsuleCreateEvent. reload rereads
 * config.yml, mobs.yml and the language file and rebuilds the crafting recipe. bulk writes one
 * typed value under every mob through UpdateBulkConfigSectionEvent. Every path returns true, so
 * the server never adds its own usage text.
 */
package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.CapsuleData
import fyi.sugar.mobstoeggs.data.GetLanguageData
import fyi.sugar.mobstoeggs.events.CapsuleCreateEvent
import fyi.sugar.mobstoeggs.events.UpdateBulkConfigSectionEvent
import java.util.Locale
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * /mte give <player> <amount> [drop], /mte reload and /mte bulk <path> <value>, each behind its own
 * permission. Anything else gets the usage line.
 */
class CommandManager(private val plugin: MobsToEggs) : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        val language = GetLanguageData(plugin)
        val subcommand = args.getOrNull(0)?.lowercase(Locale.ROOT)
        if (subcommand !in listOf("give", "reload", "bulk")) {
            sender.sendMessage(language.commandUsage)
            return true
        }
        // subcommand is already lowercased, so /mte GIVE also needs mobstoeggs.command.give.
        if (!sender.hasPermission("mobstoeggs.command.$subcommand")) {
            sender.sendMessage(language.commandNoPermission)
            return true
        }
        when (subcommand) {
            "give" -> {
                if (args.size < 3) {
                    sender.sendMessage(language.commandUsage)
                    return true
                }
                val targetPlayer = plugin.server.getPlayer(args[1])
                if (targetPlayer == null) {
                    sender.sendMessage(language.getCommandPlayerNotFound(args[1]))
                    return true
                }
                val amount = args[2].toIntOrNull()
                if (amount == null || amount < 1) {
                    sender.sendMessage(language.getCommandInvalidAmount(args[2]))
                    return true
                }
                // An optional fourth argument equal to drop, in any case, passes true. A missing
                // one is null, and equals then gives false.
                CapsuleCreateEvent(plugin, amount, targetPlayer, args.getOrNull(3).equals("drop", ignoreCase = true)).onCapsuleCreate()
            }
            "reload" -> {
                plugin.getConfigManager().getFileConfig().reload()
                plugin.getConfigManager().getFileMobs().reload()
                plugin.getConfigManager().getLanguage().reload()
                // The recipe is set again from the reloaded values.
                CapsuleData(plugin).removeCapsuleCraftingRecipe()
                // The recipe is removed before it is set again, so a changed shape or amount
                // replaces the old one. With crafting-recipe.use off, it stays removed, as
                // CapsuleCommandTest shows.
                CapsuleData(plugin).setCapsuleCraftingRecipe()
                sender.sendMessage(language.commandReload)
            }
            "bulk" -> {
                if (args.size < 3) {
                    sender.sendMessage(language.commandUsage)
                    return true
                }
                val text = args.drop(2).joinToString(" ")
                // Everything after the path is joined with spaces, then types are tried in order:
                // a boolean (true or false in any case), then Int, then Double, else the raw text.
                // For example, FALSE gives false, 55 gives 55, 12.5 gives 12.5, and Big Mob stays
                // a String.
                val value: Any = text.lowercase(Locale.ROOT).toBooleanStrictOrNull() ?: text.toIntOrNull() ?: text.toDoubleOrNull() ?: text
                UpdateBulkConfigSectionEvent(plugin).onBulkUpdateConfigValue(plugin.getConfigManager().getFileMobs(), args[1], value)
                sender.sendMessage(language.getCommandBulkUpdate(args[1], text))
            }
        }
        return true
    }
}
