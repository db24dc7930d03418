package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs

class GetConfigValue(private val plugin: MobsToEggs) {
    /**
     * Each value is read once, when the instance is made, from config.yml. The !! holds because
     * every getString and getStringList here has a non-null default for a missing key.
     */
    private val config = plugin.getConfigManager().getFileConfig()
    val language: String = config.getString("language", "en")!!
    /**
     * A Material name, e.g. "SNOWBALL".
     */
    val capsuleProjectileType: String = config.getString("capsule.projectile-type", "SNOWBALL")!!
    val capsuleName: String = config.getString("capsule.name", "")!!
    val capsuleLore: List<String> = config.getStringList("capsule.lore", listOf())!!
    /**
     * -1 means no custom model data.
     */
    val capsuleData: Int = config.getInt("capsule.custom-model-data", -1)
    val capsuleCraftingRecipeUse: Boolean = config.getBoolean("capsule.crafting-recipe.use", true)
    /**
     * Nine Material names, the 3x3 grid row by row.
     */
    val capsuleCraftingRecipeRecipeShape: List<String> = config.getStringList(
        "capsule.crafting-recipe.recipe.shape",
        listOf("Air", "Iron_Ingot", "Air", "Iron_Ingot", "Snowball", "Iron_Ingot", "Air", "Iron_Ingot", "Air")
    )!!
    val capsuleCraftingRecipeRecipeResultAmount: Int = config.getInt("capsule.crafting-recipe.recipe.result-amount", 1)
    val catchMethodThrow: Boolean = config.getBoolean("catch-method.throw", true)
    val catchMethodPunch: Boolean = config.getBoolean("catch-method.punch", false)
    val globalValuesUsePermissions: Boolean = config.getBoolean("global-values.use-permissions", false)
    val globalValuesChangeSpawners: Boolean = config.getBoolean("global-values.change-spawners", true)
    val removeAllSpawnEggData: Boolean = config.getBoolean("remove-all-spawn-egg-data", false)
    val saveMobData: Boolean = config.getBoolean("save-mob-data", true)
}
