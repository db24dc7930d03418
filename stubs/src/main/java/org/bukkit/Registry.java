// Stand-in for the Bukkit API (org.bukkit.Registry): only the registries and members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.Cat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Frog;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import standin.StandInRegistry;

/**
 * Only these eight registries and get exist here; Bukkit's getOrThrow, match and stream are
 * absent.
 */
public interface Registry<T extends Keyed> extends Iterable<T> {
    Registry<Cat.Type> CAT_VARIANT = new StandInRegistry<>(Cat.Type.class, "tabby", "black", "red", "siamese",
            "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie", "all_black");
    Registry<Chicken.Variant> CHICKEN_VARIANT = new StandInRegistry<>(Chicken.Variant.class, "temperate", "warm", "cold");
    Registry<Cow.Variant> COW_VARIANT = new StandInRegistry<>(Cow.Variant.class, "temperate", "warm", "cold");
    Registry<Frog.Variant> FROG_VARIANT = new StandInRegistry<>(Frog.Variant.class, "temperate", "warm", "cold");
    Registry<Pig.Variant> PIG_VARIANT = new StandInRegistry<>(Pig.Variant.class, "temperate", "warm", "cold");
    Registry<Wolf.Variant> WOLF_VARIANT = new StandInRegistry<>(Wolf.Variant.class, "pale", "spotted", "snowy", "black",
            "ashen", "rusty", "woods", "chestnut", "striped");
    Registry<Villager.Profession> VILLAGER_PROFESSION = new StandInRegistry<>(Villager.Profession.class, "none",
            "armorer", "butcher", "cartographer", "cleric", "farmer", "fisherman", "fletcher", "leatherworker",
            "librarian", "mason", "nitwit", "shepherd", "toolsmith", "weaponsmith");
    Registry<Villager.Type> VILLAGER_TYPE = new StandInRegistry<>(Villager.Type.class, "plains", "desert", "jungle",
            "savanna", "snow", "swamp", "taiga");

    T get(NamespacedKey key);
}
