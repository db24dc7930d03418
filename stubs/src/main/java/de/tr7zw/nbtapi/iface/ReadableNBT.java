// Stand-in for NBT-API's ReadableNBT (de.tr7zw.nbtapi.iface): only the members this plug-in calls, and the getters a
// test reads back with.
package de.tr7zw.nbtapi.iface;

public interface ReadableNBT {
    boolean hasTag(String key);

    /** The int tag under key, or null when there is none. */
    Integer getInteger(String key);

    /** The string tag under key, or null when there is none. */
    String getString(String key);

    /** The compound under key, or null when there is none. */
    ReadableNBT getCompound(String key);

    /** The list of compounds under key, or null when there is none. */
    ReadableNBTList<? extends ReadableNBT> getCompoundList(String key);
}
