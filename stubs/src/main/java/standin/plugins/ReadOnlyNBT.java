// Stand-in for the read-only view NBT-API's NBT.get hands out (a ReadableNBT): absent lists and compounds read as null.
package standin.plugins;

import de.tr7zw.nbtapi.iface.ReadableNBT;

public class ReadOnlyNBT implements ReadableNBT {
    private final MemoryNBTCompound compound;

    public ReadOnlyNBT(MemoryNBTCompound compound) {
        this.compound = compound;
    }

    @Override
    public boolean hasTag(String key) {
        return compound.hasTag(key);
    }

    @Override
    public Integer getInteger(String key) {
        return compound.getInteger(key);
    }

    @Override
    public String getString(String key) {
        return compound.getString(key);
    }

    @Override
    public ReadableNBT getCompound(String key) {
        MemoryNBTCompound child = compound.getCompound(key);
        return child == null ? null : new ReadOnlyNBT(child);
    }

    @Override
    public MemoryNBTList getCompoundList(String key) {
        return compound.findCompoundList(key);
    }

    MemoryNBTCompound compound() {
        return compound;
    }

    @Override
    public String toString() {
        return compound.toString();
    }
}
