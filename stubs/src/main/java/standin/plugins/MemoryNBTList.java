// Stand-in for an NBT list tag behind NBT-API's ReadWriteNBTCompoundList: elements kept in memory, printed as SNBT.
package standin.plugins;

import de.tr7zw.nbtapi.iface.ReadWriteNBT;
import de.tr7zw.nbtapi.iface.ReadWriteNBTCompoundList;
import java.util.ArrayList;
import java.util.List;

public class MemoryNBTList implements ReadWriteNBTCompoundList {
    private final List<Object> elements = new ArrayList<>();

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public ReadWriteNBT get(int index) {
        Object element = elements.get(index);
        if (element instanceof MemoryNBTCompound compound) {
            return compound;
        }
        throw new ClassCastException("Element " + index + " is not a compound: " + SNBT.format(element));
    }

    @Override
    public MemoryNBTCompound addCompound() {
        MemoryNBTCompound compound = new MemoryNBTCompound();
        elements.add(compound);
        return compound;
    }

    /** True when every element is a compound (so also when empty). */
    public boolean isCompoundList() {
        for (Object element : elements) {
            if (!(element instanceof MemoryNBTCompound)) {
                return false;
            }
        }
        return true;
    }

    /** A deep copy. */
    public MemoryNBTList copy() {
        MemoryNBTList copy = new MemoryNBTList();
        for (Object element : elements) {
            copy.elements.add(SNBT.copyValue(element));
        }
        return copy;
    }

    List<Object> elements() {
        return elements;
    }

    @Override
    public String toString() {
        return SNBT.format(this);
    }
}
