/*
 * Builds the capture capsule item from config values and registers or removes a shaped crafting
 * recipe that yields it. The item and its meta are created once per instance from the configured
 * projectile material. setCapsuleData writes the name, lore and custom model data onto that same
 * ItemStack and returns it, so every call hands back one shared object. setCapsuleCraftingRecipe
 * reuses that object as the recipe result, and removeCapsuleCraftingRecipe unregisters it through
 * the shared key.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs
import fyi.sugar.mobstoeggs.utility.TextFormattingManager

import java.util.Locale

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.inventory.meta.KnowledgeBookMeta

class CapsuleData(val plugin: MobsToEggs) {
        /**
         * Material.valueOf needs the exact enum constant name, and the configured projectile type
         * is not uppercased here, so a differently cased or unknown name throws
         * IllegalArgumentException when the object is built.
         */
        private val capsuleItem = ItemStack(Material.valueOf(GetConfigValue(plugin).capsuleProjectileType))
        /**
         * Null when the material carries no item meta; in that case each setter below is skipped
         * by the safe calls.
         */
        private val capsuleMeta: ItemMeta? = capsuleItem.itemMeta
        /**
         * One key serves three uses: adding the recipe, removing it, and adding it to the
         * knowledge book.
         */
        val key = NamespacedKey(plugin, "capture_capsule")
        fun setCapsuleData(): ItemStack {
            // Config - Set Capture Capsule Name from Config
            if (GetConfigValue(plugin).capsuleName.isNotEmpty()) {
                capsuleMeta?.setDisplayName(TextFormattingManager.color(GetConfigValue(plugin).capsuleName))
            }

            // Config - Set Capture Capsule Lore from Config
            val capsuleLore = GetConfigValue(plugin).capsuleLore
            if (capsuleLore.isNotEmpty()) {
                capsuleMeta?.lore = capsuleLore.map { TextFormattingManager.color(it) }
            }

            // Config - Set Capture Capsule CustomModelData from Config
            if (GetConfigValue(plugin).capsuleData != -1) {
                capsuleMeta?.setCustomModelData(GetConfigValue(plugin).capsuleData)
            }
            // getItemMeta hands out a copy, so the changes above take effect only once the meta is
            // written back here.
            capsuleItem.itemMeta = capsuleMeta
            return capsuleItem
        }
        fun setCapsuleCraftingRecipe() {
            if (GetConfigValue(plugin).capsuleCraftingRecipeUse) {
                val capsule = setCapsuleData()
                // This sets the amount on the shared capsule item itself, so later setCapsuleData
                // results carry this amount too.
                capsule.amount = GetConfigValue(plugin).capsuleCraftingRecipeRecipeResultAmount
                val recipe = ShapedRecipe(key, capsule)
                // Entries are read row by row: indexes 0-2 form the top row, 3-5 the middle row
                // and 6-8 the bottom row. The list must hold at least nine entries, or the
                // indexing below throws.
                val shape = GetConfigValue(plugin).capsuleCraftingRecipeRecipeShape
                // Each grid slot gets its own letter, A to I. A slot configured as Air, Null or
                // blank becomes a space, which a recipe shape treats as no ingredient.
                var shape1 = "A"
                var shape2 = "B"
                var shape3 = "C"
                var shape4 = "D"
                var shape5 = "E"
                var shape6 = "F"
                var shape7 = "G"
                var shape8 = "H"
                var shape9 = "I"
                if (shape[0] == "Air" || shape[0] == "Null" || shape[0] == " " || shape[0] == "") {
                    shape1 = " "
                }
                if (shape[1] == "Air" || shape[1] == "Null" || shape[1] == " " || shape[1] == "") {
                    shape2 = " "
                }
                if (shape[2] == "Air" || shape[2] == "Null" || shape[2] == " " || shape[2] == "") {
                    shape3 = " "
                }
                if (shape[3] == "Air" || shape[3] == "Null" || shape[3] == " " || shape[3] == "") {
                    shape4 = " "
                }
                if (shape[4] == "Air" || shape[4] == "Null" || shape[4] == " " || shape[4] == "") {
                    shape5 = " "
                }
                if (shape[5] == "Air" || shape[5] == "Null" || shape[5] == " " || shape[5] == "") {
                    shape6 = " "
                }
                if (shape[6] == "Air" || shape[6] == "Null" || shape[6] == " " || shape[6] == "") {
                    shape7 = " "
                }
                if (shape[7] == "Air" || shape[7] == "Null" || shape[7] == " " || shape[7] == "") {
                    shape8 = " "
                }
                if (shape[8] == "Air" || shape[8] == "Null" || shape[8] == " " || shape[8] == "") {
                    shape9 = " "
                }
                // Example: the entries Air, IRON_INGOT, Air, IRON_INGOT, REDSTONE, IRON_INGOT,
                // Air, IRON_INGOT, Air give the rows " B ", "DEF" and " H ".
                recipe.shape(
                    shape1 + shape2 + shape3,
                    shape4 + shape5 + shape6,
                    shape7 + shape8 + shape9
                )
                // An ingredient is bound only for a slot that kept its letter, because the shape
                // names only those letters. Names are uppercased with the root locale, so config
                // names in any case match Material constants.
                if (shape1 == "A") {
                    recipe.setIngredient('A', Material.valueOf(shape[0].uppercase(Locale.ROOT)))
                }
                if (shape2 == "B") {
                    recipe.setIngredient('B', Material.valueOf(shape[1].uppercase(Locale.ROOT)))
                }
                if (shape3 == "C") {
                    recipe.setIngredient('C', Material.valueOf(shape[2].uppercase(Locale.ROOT)))
                }
                if (shape4 == "D") {
                    recipe.setIngredient('D', Material.valueOf(shape[3].uppercase(Locale.ROOT)))
                }
                if (shape5 == "E") {
                    recipe.setIngredient('E', Material.valueOf(shape[4].uppercase(Locale.ROOT)))
                }
                if (shape6 == "F") {
                    recipe.setIngredient('F', Material.valueOf(shape[5].uppercase(Locale.ROOT)))
                }
                if (shape7 == "G") {
                    recipe.setIngredient('G', Material.valueOf(shape[6].uppercase(Locale.ROOT)))
                }
                if (shape8 == "H") {
                    recipe.setIngredient('H', Material.valueOf(shape[7].uppercase(Locale.ROOT)))
                }
                if (shape9 == "I") {
                    recipe.setIngredient('I', Material.valueOf(shape[8].uppercase(Locale.ROOT)))
                }
                // Registration happens only when recipe use is enabled in config.
                Bukkit.addRecipe(recipe)
                val itemKB = ItemStack(Material.KNOWLEDGE_BOOK, 1)
                val kbm = itemKB.itemMeta as KnowledgeBookMeta
                kbm.addRecipe(key)
                itemKB.itemMeta = kbm
            }
        }
        fun removeCapsuleCraftingRecipe() {
            // Removes the recipe by key, whether or not setCapsuleCraftingRecipe registered it.
            Bukkit.removeRecipe(key)
        }
}
