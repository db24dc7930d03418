// Stand-in for the Bukkit API (org.bukkit.entity.Sheep): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Animals {
    boolean isSheared();

    void setSheared(boolean flag);

    DyeColor getColor();

    void setColor(DyeColor color);
}
