// Stand-in for MythicMobs' mob manager (reached as MythicBukkit.inst().getMobManager()): mythic mob types and
// active mobs, kept in memory.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import org.bukkit.entity.Entity;

public class MobManager {
    private final Map<String, MythicMob> types = new HashMap<>();
    private final Map<UUID, ActiveMob> activeMobs = new HashMap<>();
    private final EggManager eggManager = new EggManager();

    /** Set-up: registers a mythic mob type by internal name (or returns the one registered under it). */
    public synchronized MythicMob registerMythicMob(String internalName) {
        return types.computeIfAbsent(internalName, MythicMob::new);
    }

    /** Set-up: marks the entity as an active mob of a registered type. */
    public synchronized ActiveMob registerActiveMob(Entity entity, MythicMob type) {
        if (types.get(type.getInternalName()) != type) {
            throw new IllegalArgumentException("Not a registered mythic mob type: " + type.getInternalName());
        }
        ActiveMob activeMob = new ActiveMob(type);
        activeMobs.put(entity.getUniqueId(), activeMob);
        return activeMob;
    }

    public synchronized boolean isMythicMob(Entity entity) {
        return entity != null && activeMobs.containsKey(entity.getUniqueId());
    }

    public synchronized Optional<ActiveMob> getActiveMob(UUID uniqueId) {
        return Optional.ofNullable(activeMobs.get(uniqueId));
    }

    public synchronized Optional<MythicMob> getMythicMob(String internalName) {
        return Optional.ofNullable(types.get(internalName));
    }

    public EggManager getEggManager() {
        return eggManager;
    }
}
