// Stand-in for an NBT compound tag behind NBT-API's ReadWriteNBT: named tags kept in memory, printed as SNBT.
package standin.plugins;

import de.tr7zw.nbtapi.iface.ReadWriteNBT;
import de.tr7zw.nbtapi.iface.ReadableNBT;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryNBTCompound implements ReadWriteNBT {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    @Override
    public boolean hasTag(String key) {
        return tags.containsKey(key);
    }

    @Override
    public Integer getInteger(String key) {
        // A missing key or a tag that is not an integer gives null in this stub, unlike NBT-API,
        // which reads 0 for such a key in a compound that exists.
        return tags.get(key) instanceof Integer value ? value : null;
    }

    @Override
    public String getString(String key) {
        return tags.get(key) instanceof String value ? value : null;
    }

    @Override
    public MemoryNBTCompound getCompound(String key) {
        return tags.get(key) instanceof MemoryNBTCompound value ? value : null;
    }

    @Override
    public MemoryNBTCompound getOrCreateCompound(String key) {
        MemoryNBTCompound compound = getCompound(key);
        if (compound == null) {
            compound = new MemoryNBTCompound();
            tags.put(key, compound);
        }
        return compound;
    }

    /** The list of compounds under key, made empty first when the key is absent; null when it holds another tag. */
    @Override
    public MemoryNBTList getCompoundList(String key) {
        if (!tags.containsKey(key)) {
            MemoryNBTList list = new MemoryNBTList();
            tags.put(key, list);
            return list;
        }
        return findCompoundList(key);
    }

    /** The list of compounds under key, or null when there is none. */
    public MemoryNBTList findCompoundList(String key) {
        return tags.get(key) instanceof MemoryNBTList list && list.isCompoundList() ? list : null;
    }

    @Override
    public void setInteger(String key, int value) {
        tags.put(key, value);
    }

    @Override
    public void setString(String key, String value) {
        if (value == null) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }

    @Override
    public void mergeCompound(ReadableNBT other) {
        MemoryNBTCompound source;
        if (other instanceof MemoryNBTCompound compound) {
            source = compound.copy();
        } else if (other instanceof ReadOnlyNBT view) {
            source = view.compound().copy();
        } else {
            source = SNBT.parseCompound(other.toString());
        }
        for (Map.Entry<String, Object> entry : source.tags.entrySet()) {
            if (tags.get(entry.getKey()) instanceof MemoryNBTCompound mine
                    && entry.getValue() instanceof MemoryNBTCompound theirs) {
                mine.mergeCompound(theirs);
            } else {
                tags.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A deep copy. */
    public MemoryNBTCompound copy() {
        MemoryNBTCompound copy = new MemoryNBTCompound();
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            copy.tags.put(entry.getKey(), SNBT.copyValue(entry.getValue()));
        }
        return copy;
    }

    Map<String, Object> tags() {
        return tags;
    }

    @Override
    public String toString() {
        return SNBT.format(this);
    }
}
