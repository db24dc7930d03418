// Stand-in for the Bukkit API (org.bukkit.attribute.Attribute): only the attribute this plug-in reads.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH
}
