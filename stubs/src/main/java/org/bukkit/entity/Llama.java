// Stand-in for the Bukkit API (org.bukkit.entity.Llama): only the members this plug-in calls.
package org.bukkit.entity;

public interface Llama extends ChestedHorse {
    Color getColor();

    void setColor(Color color);

    int getStrength();

    void setStrength(int strength);

    enum Color {
        CREAMY, WHITE, BROWN, GRAY
    }
}
