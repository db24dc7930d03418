// Stand-in for MythicMobs' API helper (reached as MythicBukkit.inst().getAPIHelper()): only the members this
// plug-in calls, answered by the mob manager.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.mobs.ActiveMob;
import io.lumine.mythic.core.mobs.MobManager;
import org.bukkit.entity.Entity;

public class APIHelper {
    private final MobManager mobManager;

    APIHelper(MobManager mobManager) {
        this.mobManager = mobManager;
    }

    public boolean isMythicMob(Entity entity) {
        return mobManager.isMythicMob(entity);
    }

    /** The entity's active mob, or null when it is not a mythic mob. */
    public ActiveMob getMythicMobInstance(Entity entity) {
        return entity == null ? null : mobManager.getActiveMob(entity.getUniqueId()).orElse(null);
    }
}
