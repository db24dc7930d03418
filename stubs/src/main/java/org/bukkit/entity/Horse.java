// Stand-in for the Bukkit API (org.bukkit.entity.Horse): only the members this plug-in calls.
package org.bukkit.entity;

public interface Horse extends AbstractHorse {
    Color getColor();

    void setColor(Color color);

    Style getStyle();

    void setStyle(Style style);

    enum Color {
        WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
    }

    enum Style {
        NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
    }
}
