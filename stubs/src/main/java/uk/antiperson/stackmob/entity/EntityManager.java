// Stand-in for StackMob's EntityManager (uk.antiperson.stackmob.entity): the stacks, kept in memory by entity UUID.
package uk.antiperson.stackmob.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.LivingEntity;

public class EntityManager {
    private final Map<UUID, StackEntity> stacks = new HashMap<>();

    public synchronized boolean isStackedEntity(LivingEntity entity) {
        return stacks.containsKey(entity.getUniqueId());
    }

    /** The entity's stack, or null when it is not stacked. */
    public synchronized StackEntity getStackEntity(LivingEntity entity) {
        return stacks.get(entity.getUniqueId());
    }

    /** Set-up: makes the entity a stack of size 1 (or returns its stack if it has one). */
    public synchronized StackEntity registerStackedEntity(LivingEntity entity) {
        return stacks.computeIfAbsent(entity.getUniqueId(), id -> new StackEntity());
    }
}
