// Stand-in for the Bukkit API (org.bukkit.attribute.AttributeInstance): an attribute's base and current value.
package org.bukkit.attribute;

public interface AttributeInstance {
    double getBaseValue();

    void setBaseValue(double value);

    double getValue();
}
