// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): type, amount and a copy of its meta.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.StandInItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private StandInItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** A copy, as on Bukkit: edits reach the stack only through setItemMeta. Null for air. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new StandInItemMeta() : meta.clone();
    }

    /**
     * Keeps a copy of any meta and always answers true, where Bukkit answers false when the meta
     * cannot apply to the item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : ((StandInItemMeta) itemMeta).clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && Objects.equals(metaOrEmpty(), stack.metaOrEmpty());
    }

    private StandInItemMeta metaOrEmpty() {
        return meta == null ? new StandInItemMeta() : meta;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack stack && stack.amount == amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, metaOrEmpty());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
