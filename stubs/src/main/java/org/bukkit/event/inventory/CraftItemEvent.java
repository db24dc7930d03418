// Stand-in for the Bukkit API (org.bukkit.event.inventory.CraftItemEvent): only the members this plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Recipe;

/**
 * Extends Event directly, unlike Bukkit, where it is an InventoryClickEvent whose cancel state is
 * held as the event's Result.
 */
public class CraftItemEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private boolean cancelled;

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
