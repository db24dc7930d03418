// Stand-in for the Bukkit API (org.bukkit.entity.Parrot): only the members this plug-in calls.
package org.bukkit.entity;

public interface Parrot extends Tameable {
    Variant getVariant();

    void setVariant(Variant variant);

    enum Variant {
        RED, BLUE, GREEN, CYAN, GRAY
    }
}
