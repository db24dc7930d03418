// Stand-in for NBT-API's ReadableNBTList (de.tr7zw.nbtapi.iface): a list tag, read by index.
package de.tr7zw.nbtapi.iface;

public interface ReadableNBTList<T> {
    int size();

    T get(int index);
}
