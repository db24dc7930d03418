// Stand-in for NBT-API's ReadWriteNBTCompoundList (de.tr7zw.nbtapi.iface): a live list of compounds that can grow.
package de.tr7zw.nbtapi.iface;

public interface ReadWriteNBTCompoundList extends ReadableNBTList<ReadWriteNBT> {
    /** Appends an empty compound and returns it. */
    ReadWriteNBT addCompound();
}
