// Stand-in for StackMob's plug-in class (uk.antiperson.stackmob): only the members this plug-in calls.
package uk.antiperson.stackmob;

import org.bukkit.plugin.java.JavaPlugin;
import uk.antiperson.stackmob.entity.EntityManager;

public class StackMob extends JavaPlugin {
    private final EntityManager entityManager = new EntityManager();

    public EntityManager getEntityManager() {
        return entityManager;
    }
}
