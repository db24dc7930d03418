// Stand-in for the Bukkit API (org.bukkit.entity.Tadpole): only the members this plug-in calls.
package org.bukkit.entity;

public interface Tadpole extends LivingEntity {
    int getAge();

    void setAge(int age);
}
