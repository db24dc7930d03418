// Stand-in for the Bukkit API (org.bukkit.entity.Fox): only the members this plug-in calls.
package org.bukkit.entity;

public interface Fox extends Animals {
    Type getFoxType();

    void setFoxType(Type type);

    boolean isCrouching();

    void setCrouching(boolean crouching);

    AnimalTamer getFirstTrustedPlayer();

    void setFirstTrustedPlayer(AnimalTamer player);

    AnimalTamer getSecondTrustedPlayer();

    void setSecondTrustedPlayer(AnimalTamer player);

    enum Type {
        RED, SNOW
    }
}
