// Stand-in for NBT-API's NBT (de.tr7zw.nbtapi): only the members this plug-in calls, over a tag store kept per
// entity in memory.
package de.tr7zw.nbtapi;

import de.tr7zw.nbtapi.iface.ReadWriteNBT;
import de.tr7zw.nbtapi.iface.ReadableNBT;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import org.bukkit.entity.Entity;
import standin.plugins.MemoryNBTCompound;
import standin.plugins.ReadOnlyNBT;
import standin.plugins.SNBT;

public final class NBT {
    private static final Map<UUID, MemoryNBTCompound> ENTITY_TAGS = new ConcurrentHashMap<>();

    private NBT() {
    }

    /** Runs getter over a read-only snapshot of the entity's tags and returns what it returns. */
    public static <T> T get(Entity entity, Function<ReadableNBT, T> getter) {
        MemoryNBTCompound stored = ENTITY_TAGS.get(idOf(entity));
        MemoryNBTCompound snapshot = stored == null ? new MemoryNBTCompound() : stored.copy();
        return getter.apply(new ReadOnlyNBT(snapshot));
    }

    /** Runs modifier over a copy of the entity's tags, which replaces them once it returns normally. */
    public static void modify(Entity entity, Consumer<ReadWriteNBT> modifier) {
        UUID id = idOf(entity);
        synchronized (ENTITY_TAGS) {
            MemoryNBTCompound stored = ENTITY_TAGS.get(id);
            MemoryNBTCompound working = stored == null ? new MemoryNBTCompound() : stored.copy();
            modifier.accept(working);
            ENTITY_TAGS.put(id, working);
        }
    }

    /** Reads SNBT text such as {@code {ActiveEffects:[{Id:1,Duration:200}]}} into a new compound. */
    public static ReadWriteNBT parseNBT(String nbtString) {
        return SNBT.parseCompound(nbtString);
    }

    private static UUID idOf(Entity entity) {
        Objects.requireNonNull(entity, "entity");
        return Objects.requireNonNull(entity.getUniqueId(), "entity has no unique id");
    }
}
