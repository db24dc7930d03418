// Stand-in host (in place of the server's own item meta): display name, lore, custom model data,
// persistent data and knowledge-book recipes of one item, kept in memory.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.KnowledgeBookMeta;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Every item's meta here is this one knowledge-book type, whatever its material, while Bukkit
 * gives KnowledgeBookMeta only to knowledge books.
 */
public class StandInItemMeta implements KnowledgeBookMeta {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private StandInDataContainer data = new StandInDataContainer();
    private List<NamespacedKey> recipes = new ArrayList<>();

    public boolean isEmpty() {
        return displayName == null && lore == null && customModelData == null && data.isEmpty() && recipes.isEmpty();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData() {
        if (customModelData == null) {
            throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        }
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public void addRecipe(NamespacedKey... keys) {
        recipes.addAll(List.of(keys));
    }

    @Override
    public List<NamespacedKey> getRecipes() {
        return new ArrayList<>(recipes);
    }

    @Override
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.data = data.copy();
            copy.recipes = new ArrayList<>(recipes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInItemMeta m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && Objects.equals(customModelData, m.customModelData) && data.equals(m.data) && recipes.equals(m.recipes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, data, recipes);
    }

    @Override
    public String toString() {
        return "meta{name=" + displayName + ", lore=" + lore + ", model=" + customModelData + ", data=" + data + "}";
    }
}
