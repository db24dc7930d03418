// Stand-in host (in place of the server's worlds): blocks and entities of one world, in memory.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final String name;
    private final Map<List<Integer>, StandInBlock> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new StandInBlock(this, x, y, z));
    }

    /**
     * Unlike Bukkit, which uses randomizeData to decide whether the new entity's data is
     * randomised, this stub ignores that argument.
     */
    @Override
    public Entity spawnEntity(Location location, EntityType type, boolean randomizeData) {
        Entity entity = Entities.create(type, this, location);
        entities.add(entity);
        return entity;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item dropped = (Item) spawnEntity(location, EntityType.ITEM, false);
        dropped.setItemStack(item.clone());
        return dropped;
    }

    /**
     * Drops exactly where dropItem does, without the random offset Bukkit's dropItemNaturally
     * adds.
     */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        return dropItem(location, item);
    }

    /** The entities alive in this world, dropped items among them. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The stacks of the dropped items lying in this world. */
    public List<ItemStack> getDroppedItems() {
        return entities.stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack()).toList();
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
