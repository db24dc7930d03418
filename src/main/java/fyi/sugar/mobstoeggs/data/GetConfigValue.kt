package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.MobsToEggs

class GetConfigValue(private val plugin: MobsToEggs) {
    /**
     * Each value is read from config.yml when it is asked for, so a caller that wants one setting
     * reads only that one. The !! holds because every getString and getStringList here has a
     * non-null default for a missing key.
     */
    private val config = plugin.getConfigManager().getFileConfig()
    val language: String get() = config.getString("language", "en")!!
    /**
     * A Material name, e.g. "SNOWBALL".
     */
    val capsuleProjectileType: String get() = config.getString("capsule.projectile-type", "SNOWBALL")!!
    val capsuleName: String get() = config.getString("capsule.name", "")!!
    val capsuleLore: List<String> get() = config.getStringList("capsule.lore", listOf())!!
    /**
     * -1 means no custom model data.
     */
    val capsuleData: Int get() = config.getInt("capsule.custom-model-data", -1)
    val capsuleCraftingRecipeUse: Boolean get() = config.getBoolean("capsule.crafting-recipe.use", true)
    /**
     * Nine Material names, the 3x3 grid row by row.
     */
    val capsuleCraftingRecipeRecipeShape: List<String> get() = config.getStringList(
        "capsule.crafting-recipe.recipe.shape",
        listOf("Air", "Iron_Ingot", "Air", "Iron_Ingot", "Snowball", "Iron_Ingot", "Air", "Iron_Ingot", "Air")
    )!!
    val capsuleCraftingRecipeRecipeResultAmount: Int get() = config.getInt("capsule.crafting-recipe.recipe.result-amount", 1)
    val catchMethodThrow: Boolean get() = config.getBoolean("catch-method.throw", true)
    val catchMethodPunch: Boolean get() = config.getBoolean("catch-method.punch", false)
    val globalValuesUsePermissions: Boolean get() = config.getBoolean("global-values.use-permissions", false)
    val globalValuesChangeSpawners: Boolean get() = config.getBoolean("global-values.change-spawners", true)
    val removeAllSpawnEggData: Boolean get() = config.getBoolean("remove-all-spawn-egg-data", false)
    val saveMobData: Boolean get() = config.getBoolean("save-mob-data", true)
}
