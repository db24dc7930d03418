// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): only the members this plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.persistence.PersistentDataHolder;

public interface ItemMeta extends PersistentDataHolder, Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasCustomModelData();

    int getCustomModelData();

    void setCustomModelData(Integer data);

    ItemMeta clone();
}
