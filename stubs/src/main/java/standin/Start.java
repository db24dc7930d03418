// The start (stand-in host): starts the stand-in server, loads and enables the built plug-in jar, lets
// a player join and fires what a server fires when that player throws capture capsules at a cow and
// then uses the egg on the ground, printing what the plug-in answers.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        File jar = new File(args.length > 0 ? args[0] : "target/MobsToEggs.jar");
        File root = new File("run");
        // As a server owner may: bStats off, so nothing is sent outside.
        File bStats = new File(root, "plugins/bStats/config.yml");
        bStats.getParentFile().mkdirs();
        Files.writeString(bStats.toPath(), "enabled: false\n");

        StandInServer server = StandInServer.start(root);
        Plugin plugin = server.loadPlugin(jar);
        server.enablePlugin(plugin);

        StandInWorld world = server.getWorld();
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                world.getBlockAt(x, 64, z).setType(Material.GRASS_BLOCK);
            }
        }
        Player steve = server.addPlayer("Steve", new Location(world, 0.5, 65, 0.5));
        server.dispatchCommand(server.getConsoleSender(), "mte give Steve 16");
        print(steve);

        Cow cow = (Cow) world.spawnEntity(new Location(world, 3.5, 65, 0.5), EntityType.COW, false);
        cow.setCustomName("Daisy");
        cow.setHealth(7.5);
        System.out.println("A cow named " + cow.getCustomName() + " with " + cow.getHealth() + " health stands at " + cow.getLocation());

        // Steve throws capsules until the cow is caught or he has none left.
        while (!cow.isDead() && steve.getInventory().getItemInMainHand().getAmount() > 0) {
            ItemStack hand = steve.getInventory().getItemInMainHand();
            ItemStack thrown = hand.clone();
            thrown.setAmount(1);
            hand.setAmount(hand.getAmount() - 1);
            Snowball capsule = (Snowball) world.spawnEntity(steve.getLocation(), EntityType.SNOWBALL, false);
            capsule.setShooter(steve);
            capsule.setItem(thrown);
            server.callEvent(new ProjectileLaunchEvent(capsule));
            System.out.println("Steve throws a capsule at the cow.");
            server.callEvent(new ProjectileHitEvent(capsule, cow, null));
            server.callEvent(new EntityDamageByEntityEvent(capsule, cow, EntityDamageEvent.DamageCause.PROJECTILE, 0));
            capsule.remove();
            print(steve);
        }

        // Steve picks up what dropped where the cow was and uses it on the ground.
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Item item && item.getItemStack().getType() != Material.SNOWBALL) {
                System.out.println("Lying on the ground: " + item.getItemStack());
                steve.getInventory().setItemInMainHand(item.getItemStack());
                item.remove();
            }
        }
        ItemStack egg = steve.getInventory().getItemInMainHand();
        server.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, egg, world.getBlockAt(1, 64, 1)));
        print(steve);
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Cow spawned) {
                System.out.println("Spawned from the egg: a cow named " + spawned.getCustomName() + " with "
                        + spawned.getHealth() + " health at " + spawned.getLocation());
            }
        }
        System.out.println("Eggs left in Steve's hand: " + steve.getInventory().getItemInMainHand().getAmount());
        server.disablePlugin(plugin);
    }

    private static void print(Player player) {
        List<String> messages = Entities.messages(player);
        messages.forEach(message -> System.out.println(player.getName() + " reads: " + message.replaceAll("§.", "")));
        messages.clear();
    }
}
