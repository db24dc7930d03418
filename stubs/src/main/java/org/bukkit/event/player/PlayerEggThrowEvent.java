// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerEggThrowEvent): the host hatches chicks only while hatching stays on.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerEggThrowEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Egg egg;
    private boolean hatching;

    /**
     * Unlike Bukkit, takes no hatch count or hatched entity type.
     */
    public PlayerEggThrowEvent(Player player, Egg egg, boolean hatching) {
        super(player);
        this.egg = egg;
        this.hatching = hatching;
    }

    public Egg getEgg() {
        return egg;
    }

    public boolean isHatching() {
        return hatching;
    }

    public void setHatching(boolean hatching) {
        this.hatching = hatching;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
