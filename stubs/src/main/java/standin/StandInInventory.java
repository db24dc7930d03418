// Stand-in host (in place of the server's inventories): slots of item stacks in memory; for a player
// slots 0-35 are storage with the main hand at slot 0 and slot 40 the off hand.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Predicate;
import org.bukkit.Material;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private static final int OFF_HAND = 40;
    private final InventoryHolder holder;
    private final ItemStack[] slots;

    public StandInInventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.slots = new ItemStack[size];
    }

    private int storageSize() {
        return slots.length > OFF_HAND ? 36 : slots.length;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack item = slots[index];
        if (item != null && (item.getAmount() <= 0 || item.getType() == Material.AIR)) {
            slots[index] = null;
            return null;
        }
        return item;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // Stores this very stack, where Bukkit's inventory keeps a copy, so later changes to the
        // caller's stack show up here.
        slots[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            int max = items[i].getMaxStackSize();
            for (int slot = 0; slot < storageSize() && left > 0; slot++) {
                ItemStack present = getItem(slot);
                if (present != null && present.isSimilar(items[i]) && present.getAmount() < max) {
                    int moved = Math.min(left, max - present.getAmount());
                    present.setAmount(present.getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < storageSize() && left > 0; slot++) {
                if (getItem(slot) == null) {
                    ItemStack put = items[i].clone();
                    put.setAmount(Math.min(left, max));
                    slots[slot] = put;
                    left -= put.getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                ItemStack present = getItem(slot);
                if (present != null && present.isSimilar(items[i])) {
                    int taken = Math.min(left, present.getAmount());
                    present.setAmount(present.getAmount() - taken);
                    getItem(slot);
                    left -= taken;
                }
            }
            if (left > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        return count(present -> present.isSimilar(item)) >= amount;
    }

    @Override
    public boolean contains(Material material, int amount) {
        return count(present -> present.getType() == material) >= amount;
    }

    private int count(Predicate<ItemStack> matches) {
        int found = 0;
        for (int slot = 0; slot < slots.length; slot++) {
            ItemStack present = getItem(slot);
            if (present != null && matches.test(present)) {
                found += present.getAmount();
            }
        }
        return found;
    }

    @Override
    public ItemStack[] getContents() {
        for (int slot = 0; slot < slots.length; slot++) {
            getItem(slot);
        }
        return slots.clone();
    }

    @Override
    public boolean isEmpty() {
        return Arrays.stream(getContents()).allMatch(item -> item == null);
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }

    private ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Always slot 0, whereas Bukkit reads the player's selected hotbar slot.
        return orAir(getItem(0));
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        // Writes slot 0 by reference, where Bukkit writes a copy into the selected hotbar slot.
        slots[0] = item;
    }

    @Override
    public ItemStack getItemInOffHand() {
        return orAir(getItem(OFF_HAND));
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        slots[OFF_HAND] = item;
    }
}
