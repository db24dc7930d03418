// Stand-in host (in place of the server's blocks): a block's type and, for a spawner, its spawned
// type, with snapshots that update() writes back.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.EntityType;
import org.bukkit.spawner.Spawner;

public class StandInBlock implements Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private EntityType spawnedType;

    StandInBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
        if (type == Material.SPAWNER) {
            spawnedType = EntityType.PIG;
        }
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public BlockState getState() {
        return type == Material.SPAWNER ? new SpawnerState() : new State();
    }

    /** What a spawner here spawns, as last written by update(). */
    public EntityType getSpawnedType() {
        return spawnedType;
    }

    private class State implements BlockState {
        protected final Material snapshotType = type;

        @Override
        public Material getType() {
            return snapshotType;
        }

        @Override
        public Block getBlock() {
            return StandInBlock.this;
        }

        @Override
        public boolean update() {
            type = snapshotType;
            return true;
        }
    }

    private class SpawnerState extends State implements Spawner {
        private EntityType snapshotSpawned = spawnedType;

        @Override
        public EntityType getSpawnedType() {
            return snapshotSpawned;
        }

        @Override
        public void setSpawnedType(EntityType type) {
            snapshotSpawned = type;
        }

        @Override
        public boolean update() {
            spawnedType = snapshotSpawned;
            return super.update();
        }
    }
}
