// Stand-in for the Bukkit API (org.bukkit.entity.Rabbit): only the members this plug-in calls.
package org.bukkit.entity;

public interface Rabbit extends Animals {
    Type getRabbitType();

    void setRabbitType(Type type);

    enum Type {
        BROWN, WHITE, BLACK, BLACK_AND_WHITE, GOLD, SALT_AND_PEPPER, THE_KILLER_BUNNY
    }
}
