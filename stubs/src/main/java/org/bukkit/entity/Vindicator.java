// Stand-in for the Bukkit API (org.bukkit.entity.Vindicator): only the members this plug-in calls.
package org.bukkit.entity;

public interface Vindicator extends LivingEntity {
    boolean isJohnny();

    void setJohnny(boolean johnny);
}
