package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import fyi.sugar.mobstoeggs.data.GetEntityType
import fyi.sugar.mobstoeggs.data.GetLanguageData
import java.util.Locale
import kotlin.random.Random
import org.bukkit.Material
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * The catch rule of the mob's entry in mobs.yml. The costs switched on in config.yml must both be
 * affordable before either is taken; then the catch succeeds with the entry's catch-chance percent.
 * Every failure tells the player why.
 */
class CaptureChallengeEvent(private val plugin: MobsToEggs, private val entityHit: Entity, private val playerThrower: Player) {

    fun onChallenge(): Boolean {
        val getEntityFile = GetEntityFileData(plugin, GetEntityType(plugin, entityHit).getEntityType())
        val config = plugin.getConfigManager().getFileConfig()

        // The item cost reads "<material>-<amount>", e.g. "Diamond-1".
        val itemCost = if (config.getBoolean("enable-item-cost", false)) getEntityFile.entityItemCost.split("-") else null
        val itemCostStack = itemCost?.let { ItemStack(Material.valueOf(it[0].uppercase(Locale.ROOT)), it.getOrElse(1) { "1" }.toInt()) }
        if (itemCostStack != null && !playerThrower.inventory.containsAtLeast(itemCostStack, itemCostStack.amount)) {
            playerThrower.sendMessage(GetLanguageData(plugin).getCatchFailNoItems(getEntityFile.entityName, itemCostStack.amount, itemCost!![0]))
            return false
        }

        // Vault may be present with no economy registered: then there is no money cost.
        val economy = if (config.getBoolean("enable-money-cost", false) && plugin.usingEconomy) runCatching { plugin.getEconomy() }.getOrNull() else null
        if (economy != null && !economy.has(playerThrower, getEntityFile.entityMoneyCost)) {
            playerThrower.sendMessage(GetLanguageData(plugin).getCatchFailNoMoney(getEntityFile.entityName, getEntityFile.entityMoneyCost))
            return false
        }

        if (itemCostStack != null) {
            playerThrower.inventory.removeItem(itemCostStack)
        }
        economy?.withdrawPlayer(playerThrower, getEntityFile.entityMoneyCost)

        // A chance of 0 never catches and 100 always does.
        if (Random.nextDouble(100.0) >= getEntityFile.entityCatchChance) {
            playerThrower.sendMessage(GetLanguageData(plugin).getCatchFail(getEntityFile.entityName))
            return false
        }
        return true
    }
}
