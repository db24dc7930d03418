/*
 * Turns selected NBT tags of a merchant or other entity into strings, returning "{}" when a tag is
 * missing. Compound tags are checked with hasTag and read with getCompound. List tags (Gossips,
 * HandItems, Items, ActiveEffects) are read with getCompoundList and checked for null instead.
 * Each method reads only the ReadableNBT passed to it, and the class holds no state.
 */
package fyi.sugar.mobstoeggs.data

import de.tr7zw.nbtapi.iface.ReadableNBT

class FilterNBTData() {
    fun getMerchantNBTDataOffers(
        merchant: ReadableNBT
    ): String {
        // The string template calls toString on the compound, so the result is the compound's NBT
        // text.
        return if (merchant.hasTag("Offers")) {
            "${merchant.getCompound("Offers")}"
        } else "{}"
    }
    fun getMerchantNBTDataVillagerData(
        merchant: ReadableNBT
    ): String {
        return if (merchant.hasTag("VillagerData")) {
            "${merchant.getCompound("VillagerData")}"
        } else "{}"
    }
    /**
     * Brain is read the same way from whatever entity NBT is passed in.
     */
    fun getNBTDataBrain(
        merchant: ReadableNBT
    ): String {
        return if (merchant.hasTag("Brain")) {
            "${merchant.getCompound("Brain")}"
        } else "{}"
    }
    fun getMerchantNBTDataGossips(
        merchant: ReadableNBT
    ): String {
        // The list is fetched twice, once for the null check and once for the string; any non-null
        // result is rendered as it is.
        return if (merchant.getCompoundList("Gossips") != null) {
            merchant.getCompoundList("Gossips").toString()
        } else "{}"
    }
    fun getItemStackHandNBTData(
        entity: ReadableNBT
    ): String {
        return if (entity.getCompoundList("HandItems") != null) {
            entity.getCompoundList("HandItems").toString()
        } else "{}"
    }
    fun getNBTDataItems(
        entity: ReadableNBT
    ) : String {
        return if (entity.getCompoundList("Items") != null) {
            entity.getCompoundList("Items").toString()
        } else "{}"
    }
    fun getNBTDataPotionEffects(
        entity: ReadableNBT
    ): String {
        return if (entity.getCompoundList("ActiveEffects") != null) {
            entity.getCompoundList("ActiveEffects").toString()
        } else "{}"
    }
    /**
     * FlowerPos and HivePos are position compounds and are returned as their text in the same way.
     */
    fun getNBTDataFlowerPos(
        entity: ReadableNBT
    ): String {
        return if (entity.hasTag("FlowerPos")) {
            "${entity.getCompound("FlowerPos")}"
        } else "{}"
    }
    fun getNBTDataHivePos(
        entity: ReadableNBT
    ): String {
        return if (entity.hasTag("HivePos")) {
            "${entity.getCompound("HivePos")}"
        } else "{}"
    }
    fun getNBTDataDecorItem(
        entity: ReadableNBT
    ): String {
        return if (entity.hasTag("DecorItem")) {
            "${entity.getCompound("DecorItem")}"
        } else "{}"
    }
    fun getNBTDataSaddleItem(
        entity: ReadableNBT
    ): String {
        return if (entity.hasTag("SaddleItem")) {
            "${entity.getCompound("SaddleItem")}"
        } else "{}"
    }
    fun getNBTDataArmorItem(
        entity: ReadableNBT
    ): String {
        return if (entity.hasTag("ArmorItem")) {
            "${entity.getCompound("ArmorItem")}"
        } else "{}"
    }
}
