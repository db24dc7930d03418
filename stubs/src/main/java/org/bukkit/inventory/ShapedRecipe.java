// Stand-in for the Bukkit API (org.bukkit.inventory.ShapedRecipe): a 3x3 shape of symbols and the material of each.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... shape) {
        if (shape.length == 0 || shape.length > 3) {
            throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows");
        }
        // Only equal width is checked; Bukkit also requires 1 to 3 characters per row.
        for (String row : shape) {
            if (row.length() != shape[0].length()) {
                throw new IllegalArgumentException("Crafting rows should be all the same length");
            }
        }
        this.rows = shape.clone();
        // Clears every ingredient; Bukkit keeps those whose symbols remain.
        ingredients.clear();
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material ingredient) {
        if (rows == null || String.join("", rows).indexOf(symbol) < 0) {
            throw new IllegalArgumentException("Symbol does not appear in the shape: " + symbol);
        }
        ingredients.put(symbol, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    public Map<Character, Material> getIngredientMap() {
        return new HashMap<>(ingredients);
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }
}
