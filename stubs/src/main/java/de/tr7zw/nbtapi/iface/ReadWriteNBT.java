// Stand-in for NBT-API's ReadWriteNBT (de.tr7zw.nbtapi.iface): only the members this plug-in calls, and the setters
// a test or run puts state in with.
package de.tr7zw.nbtapi.iface;

public interface ReadWriteNBT extends ReadableNBT {
    void setInteger(String key, int value);

    /** Sets the string tag under key; null removes it. */
    void setString(String key, String value);

    @Override
    ReadWriteNBT getCompound(String key);

    /** The compound under key, made empty first when there is none. */
    ReadWriteNBT getOrCreateCompound(String key);

    /** The live list of compounds under key, made empty first when there is none. */
    @Override
    ReadWriteNBTCompoundList getCompoundList(String key);

    /** Copies every tag of other in; compounds present on both sides are merged, other tags replaced. */
    void mergeCompound(ReadableNBT other);
}
