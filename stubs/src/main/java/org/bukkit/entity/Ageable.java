// Stand-in for the Bukkit API (org.bukkit.entity.Ageable): only the members this plug-in calls.
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
    int getAge();

    void setAge(int age);
}
