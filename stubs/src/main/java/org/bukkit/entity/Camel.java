// Stand-in for the Bukkit API (org.bukkit.entity.Camel): only the members this plug-in calls.
package org.bukkit.entity;

public interface Camel extends AbstractHorse {
    boolean isDashing();

    void setDashing(boolean dashing);
}
