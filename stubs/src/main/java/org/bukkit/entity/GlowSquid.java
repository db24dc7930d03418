// Stand-in for the Bukkit API (org.bukkit.entity.GlowSquid): only the members this plug-in calls.
package org.bukkit.entity;

public interface GlowSquid extends Squid {
    int getDarkTicksRemaining();

    void setDarkTicksRemaining(int darkTicksRemaining);
}
