// Stand-in for the Bukkit API (org.bukkit.DyeColor): the sixteen colours, read back by name.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED,
    BLACK
}
