// Stand-in host (in place of the server's blocks): a block's type and, for a spawner or a trial
// spawner, its spawned type (a trial spawner's normal and ominous ones), with snapshots that
// update() writes back.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.TrialSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.spawner.Spawner;
import org.bukkit.spawner.TrialSpawnerConfiguration;

public class StandInBlock implements Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private EntityType spawnedType;
    private EntityType ominousSpawnedType;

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
        } else if (type == Material.TRIAL_SPAWNER) {
            spawnedType = null;
            ominousSpawnedType = null;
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
        return switch (type) {
            case SPAWNER -> new SpawnerState();
            case TRIAL_SPAWNER -> new TrialSpawnerState();
            default -> new State();
        };
    }

    /** What a spawner here spawns, or a trial spawner in its normal state, as last written by update(). */
    public EntityType getSpawnedType() {
        return spawnedType;
    }

    /** What a trial spawner here spawns when ominous, as last written by update(). */
    public EntityType getOminousSpawnedType() {
        return ominousSpawnedType;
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

        /**
         * Unlike Bukkit's update(), which without force returns false and changes nothing once the
         * block's type differs from the snapshot's, this always writes the snapshot back and
         * returns true.
         */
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

    private class TrialSpawnerState extends State implements TrialSpawner {
        private final Configuration normal = new Configuration(spawnedType);
        private final Configuration ominous = new Configuration(ominousSpawnedType);

        @Override
        public TrialSpawnerConfiguration getNormalConfiguration() {
            return normal;
        }

        @Override
        public TrialSpawnerConfiguration getOminousConfiguration() {
            return ominous;
        }

        @Override
        public boolean update() {
            spawnedType = normal.spawned;
            ominousSpawnedType = ominous.spawned;
            return super.update();
        }
    }

    /** One of a trial spawner snapshot's two configurations. */
    private static class Configuration implements TrialSpawnerConfiguration {
        private EntityType spawned;

        Configuration(EntityType spawned) {
            this.spawned = spawned;
        }

        @Override
        public EntityType getSpawnedType() {
            return spawned;
        }

        @Override
        public void setSpawnedType(EntityType type) {
            spawned = type;
        }
    }
}
