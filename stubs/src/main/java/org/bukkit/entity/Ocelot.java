// Stand-in for the Bukkit API (org.bukkit.entity.Ocelot): only the members this plug-in calls.
package org.bukkit.entity;

public interface Ocelot extends Animals {
    boolean isTrusting();

    void setTrusting(boolean trust);
}
