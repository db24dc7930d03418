// Stand-in for the Bukkit API (org.bukkit.Material): the materials this plug-in, its config and its runs name,
// with whether each is an item, a solid block or an interactable block.
package org.bukkit;

/**
 * Only the listed materials exist, so valueOf with any other Bukkit material name throws
 * IllegalArgumentException here.
 */
public enum Material {
    AIR(Kind.NONE),
    WATER(Kind.NONE),
    STONE(Kind.SOLID),
    DIRT(Kind.SOLID),
    GRASS_BLOCK(Kind.SOLID),
    SAND(Kind.SOLID),
    OAK_PLANKS(Kind.SOLID),
    OAK_LOG(Kind.SOLID),
    COBBLESTONE(Kind.SOLID),
    NETHERRACK(Kind.SOLID),
    END_STONE(Kind.SOLID),
    SHORT_GRASS(Kind.PLANT),
    POPPY(Kind.PLANT),
    CHEST(Kind.INTERACTABLE),
    CRAFTING_TABLE(Kind.INTERACTABLE),
    FURNACE(Kind.INTERACTABLE),
    OAK_DOOR(Kind.INTERACTABLE),
    LEVER(Kind.INTERACTABLE),
    SPAWNER(Kind.INTERACTABLE),
    TRIAL_SPAWNER(Kind.INTERACTABLE),
    SNOWBALL(Kind.ITEM),
    EGG(Kind.ITEM),
    ENDER_PEARL(Kind.ITEM),
    KNOWLEDGE_BOOK(Kind.ITEM),
    LEAD(Kind.ITEM),
    DIAMOND(Kind.ITEM),
    IRON_INGOT(Kind.ITEM),
    GOLD_INGOT(Kind.ITEM),
    EMERALD(Kind.ITEM),
    SADDLE(Kind.ITEM),
    STICK(Kind.ITEM),
    ARROW(Kind.ITEM),
    IRON_SWORD(Kind.ITEM),
    SLIME_BALL(Kind.ITEM),
    STRING(Kind.ITEM),
    ALLAY_SPAWN_EGG(Kind.ITEM),
    ARMADILLO_SPAWN_EGG(Kind.ITEM),
    AXOLOTL_SPAWN_EGG(Kind.ITEM),
    BAT_SPAWN_EGG(Kind.ITEM),
    BEE_SPAWN_EGG(Kind.ITEM),
    BLAZE_SPAWN_EGG(Kind.ITEM),
    BOGGED_SPAWN_EGG(Kind.ITEM),
    BREEZE_SPAWN_EGG(Kind.ITEM),
    CAMEL_SPAWN_EGG(Kind.ITEM),
    CAT_SPAWN_EGG(Kind.ITEM),
    CAVE_SPIDER_SPAWN_EGG(Kind.ITEM),
    CHICKEN_SPAWN_EGG(Kind.ITEM),
    COD_SPAWN_EGG(Kind.ITEM),
    COW_SPAWN_EGG(Kind.ITEM),
    CREAKING_SPAWN_EGG(Kind.ITEM),
    CREEPER_SPAWN_EGG(Kind.ITEM),
    DOLPHIN_SPAWN_EGG(Kind.ITEM),
    DONKEY_SPAWN_EGG(Kind.ITEM),
    DROWNED_SPAWN_EGG(Kind.ITEM),
    ELDER_GUARDIAN_SPAWN_EGG(Kind.ITEM),
    ENDER_DRAGON_SPAWN_EGG(Kind.ITEM),
    ENDERMAN_SPAWN_EGG(Kind.ITEM),
    ENDERMITE_SPAWN_EGG(Kind.ITEM),
    EVOKER_SPAWN_EGG(Kind.ITEM),
    FOX_SPAWN_EGG(Kind.ITEM),
    FROG_SPAWN_EGG(Kind.ITEM),
    GHAST_SPAWN_EGG(Kind.ITEM),
    GLOW_SQUID_SPAWN_EGG(Kind.ITEM),
    GOAT_SPAWN_EGG(Kind.ITEM),
    GUARDIAN_SPAWN_EGG(Kind.ITEM),
    HOGLIN_SPAWN_EGG(Kind.ITEM),
    HORSE_SPAWN_EGG(Kind.ITEM),
    HUSK_SPAWN_EGG(Kind.ITEM),
    IRON_GOLEM_SPAWN_EGG(Kind.ITEM),
    LLAMA_SPAWN_EGG(Kind.ITEM),
    MAGMA_CUBE_SPAWN_EGG(Kind.ITEM),
    MOOSHROOM_SPAWN_EGG(Kind.ITEM),
    MULE_SPAWN_EGG(Kind.ITEM),
    OCELOT_SPAWN_EGG(Kind.ITEM),
    PANDA_SPAWN_EGG(Kind.ITEM),
    PARROT_SPAWN_EGG(Kind.ITEM),
    PHANTOM_SPAWN_EGG(Kind.ITEM),
    PIG_SPAWN_EGG(Kind.ITEM),
    PIGLIN_SPAWN_EGG(Kind.ITEM),
    PIGLIN_BRUTE_SPAWN_EGG(Kind.ITEM),
    PILLAGER_SPAWN_EGG(Kind.ITEM),
    POLAR_BEAR_SPAWN_EGG(Kind.ITEM),
    PUFFERFISH_SPAWN_EGG(Kind.ITEM),
    RABBIT_SPAWN_EGG(Kind.ITEM),
    RAVAGER_SPAWN_EGG(Kind.ITEM),
    SALMON_SPAWN_EGG(Kind.ITEM),
    SHEEP_SPAWN_EGG(Kind.ITEM),
    SHULKER_SPAWN_EGG(Kind.ITEM),
    SILVERFISH_SPAWN_EGG(Kind.ITEM),
    SKELETON_SPAWN_EGG(Kind.ITEM),
    SKELETON_HORSE_SPAWN_EGG(Kind.ITEM),
    SLIME_SPAWN_EGG(Kind.ITEM),
    SNIFFER_SPAWN_EGG(Kind.ITEM),
    SNOW_GOLEM_SPAWN_EGG(Kind.ITEM),
    SPIDER_SPAWN_EGG(Kind.ITEM),
    SQUID_SPAWN_EGG(Kind.ITEM),
    STRAY_SPAWN_EGG(Kind.ITEM),
    STRIDER_SPAWN_EGG(Kind.ITEM),
    TADPOLE_SPAWN_EGG(Kind.ITEM),
    TRADER_LLAMA_SPAWN_EGG(Kind.ITEM),
    TROPICAL_FISH_SPAWN_EGG(Kind.ITEM),
    TURTLE_SPAWN_EGG(Kind.ITEM),
    VEX_SPAWN_EGG(Kind.ITEM),
    VILLAGER_SPAWN_EGG(Kind.ITEM),
    VINDICATOR_SPAWN_EGG(Kind.ITEM),
    WANDERING_TRADER_SPAWN_EGG(Kind.ITEM),
    WARDEN_SPAWN_EGG(Kind.ITEM),
    WITCH_SPAWN_EGG(Kind.ITEM),
    WITHER_SPAWN_EGG(Kind.ITEM),
    WITHER_SKELETON_SPAWN_EGG(Kind.ITEM),
    WOLF_SPAWN_EGG(Kind.ITEM),
    ZOGLIN_SPAWN_EGG(Kind.ITEM),
    ZOMBIE_SPAWN_EGG(Kind.ITEM),
    ZOMBIE_HORSE_SPAWN_EGG(Kind.ITEM),
    ZOMBIE_VILLAGER_SPAWN_EGG(Kind.ITEM),
    ZOMBIFIED_PIGLIN_SPAWN_EGG(Kind.ITEM);

    private enum Kind { NONE, SOLID, PLANT, INTERACTABLE, ITEM }

    private final Kind kind;

    Material(Kind kind) {
        this.kind = kind;
    }

    public boolean isItem() {
        return kind != Kind.NONE;
    }

    public boolean isBlock() {
        return kind != Kind.ITEM;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolid() {
        // Every INTERACTABLE entry counts as solid, so LEVER reports solid here, though it is not
        // solid in Bukkit.
        return kind == Kind.SOLID || kind == Kind.INTERACTABLE;
    }

    public boolean isInteractable() {
        return kind == Kind.INTERACTABLE;
    }

    public int getMaxStackSize() {
        // Only swords and the three throwables differ from 64, so SADDLE and KNOWLEDGE_BOOK give
        // 64 here, where Bukkit gives 1.
        return this == SNOWBALL || this == EGG || this == ENDER_PEARL ? 16 : kind == Kind.ITEM && name().endsWith("_SWORD") ? 1 : 64;
    }
}
