// Stand-in for StackMob's StackEntity (uk.antiperson.stackmob.entity): one entity standing for a stack of a given size.
package uk.antiperson.stackmob.entity;

public class StackEntity {
    private int size = 1;

    StackEntity() {
    }

    public synchronized int getSize() {
        return size;
    }

    public synchronized void setSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("A stack has at least one entity: " + size);
        }
        this.size = size;
    }
}
