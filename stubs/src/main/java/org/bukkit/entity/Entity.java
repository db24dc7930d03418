// Stand-in for the Bukkit API (org.bukkit.entity.Entity): only the members this plug-in and its stand-in host call.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataHolder;

public interface Entity extends CommandSender, PersistentDataHolder {
    EntityType getType();

    UUID getUniqueId();

    int getEntityId();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void remove();

    boolean isDead();

    boolean isValid();

    String getCustomName();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean flag);

    boolean isFrozen();

    int getFreezeTicks();

    void setFreezeTicks(int ticks);

    boolean isVisualFire();

    void setVisualFire(boolean fire);

    boolean isGlowing();

    void setGlowing(boolean flag);

    boolean isSilent();

    void setSilent(boolean flag);

    boolean hasGravity();

    void setGravity(boolean gravity);

    boolean isInvulnerable();

    void setInvulnerable(boolean flag);
}
