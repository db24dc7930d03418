// Stand-in for the Bukkit API (org.bukkit.entity.Shulker): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Shulker extends LivingEntity {
    float getPeek();

    void setPeek(float value);

    DyeColor getColor();

    void setColor(DyeColor color);
}
