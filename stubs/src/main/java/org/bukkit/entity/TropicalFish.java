// Stand-in for the Bukkit API (org.bukkit.entity.TropicalFish): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface TropicalFish extends LivingEntity {
    DyeColor getPatternColor();

    void setPatternColor(DyeColor color);

    DyeColor getBodyColor();

    void setBodyColor(DyeColor color);

    Pattern getPattern();

    void setPattern(Pattern pattern);

    enum Pattern {
        KOB, SUNSTREAK, SNOOPER, DASHER, BRINELY, SPOTTY, FLOPPER, STRIPEY, GLITTER, BLOCKFISH, BETTY, CLAYFISH
    }
}
