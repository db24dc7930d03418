// Stand-in for the Bukkit API (org.bukkit.entity.Tameable): only the members this plug-in calls.
package org.bukkit.entity;

public interface Tameable extends Animals {
    boolean isTamed();

    void setTamed(boolean tame);

    AnimalTamer getOwner();

    void setOwner(AnimalTamer tamer);
}
