package fyi.sugar.mobstoeggs

import fyi.sugar.mobstoeggs.data.CapsuleData
import java.io.File
import java.nio.file.Files
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.entity.Snowball
import org.bukkit.event.block.Action
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.AfterEach
import standin.Entities
import standin.StandInServer
import standin.StandInWorld

/**
 * Starts the stand-in server with the built plug-in loaded from the classpath, as Paper loads it,
 * and fires what a server fires when a player throws, punches or uses an item.
 */
abstract class PluginTest {
    private val root: File = Files.createTempDirectory("mobstoeggs").toFile()
    lateinit var server: StandInServer
    lateinit var plugin: MobsToEggs
    val world: StandInWorld get() = server.world

    /** Starts the server; setUp runs before the plug-in is loaded (other plug-ins, files). */
    fun start(setUp: StandInServer.() -> Unit = {}): MobsToEggs {
        File(root, "plugins/bStats/config.yml").apply { parentFile.mkdirs(); writeText("enabled: false\n") }
        server = StandInServer.start(root)
        server.setUp()
        plugin = server.loadPlugin(javaClass.classLoader) as MobsToEggs
        server.enablePlugin(plugin)
        for (x in -4..4) for (z in -4..4) world.getBlockAt(x, 64, z).type = Material.GRASS_BLOCK
        return plugin
    }

    @AfterEach
    fun stop() {
        if (::server.isInitialized) server.stop()
        root.deleteRecursively()
    }

    val config get() = plugin.getConfigManager().getFileConfig()
    val mobs get() = plugin.getConfigManager().getFileMobs()

    fun player(name: String = "Steve", vararg permissions: String): Player =
        server.addPlayer(name, Location(world, 0.5, 65.0, 0.5), *permissions)

    fun messages(entity: Entity): List<String> = Entities.messages(entity).map { it.replace(Regex("§."), "") }

    fun spawn(type: EntityType, x: Double = 2.5, z: Double = 0.5): Entity = world.spawnEntity(Location(world, x, 65.0, z), type, false)

    fun capsules(amount: Int): ItemStack = CapsuleData(plugin).setCapsuleData().also { it.amount = amount }

    fun block(x: Int, y: Int, z: Int, type: Material): Block = world.getBlockAt(x, y, z).also { it.type = type }

    /** The player throws this item as a snowball that hits the target; returns the projectile. */
    fun throwAt(player: Player, target: Entity, item: ItemStack = capsules(1)): Snowball {
        val snowball = world.spawnEntity(player.location, EntityType.SNOWBALL, false) as Snowball
        snowball.shooter = player
        snowball.item = item
        server.callEvent(ProjectileLaunchEvent(snowball))
        server.callEvent(ProjectileHitEvent(snowball, target, null))
        server.callEvent(EntityDamageByEntityEvent(snowball, target, EntityDamageEvent.DamageCause.PROJECTILE, 0.0))
        return snowball
    }

    /** The player hits the target with what is in the main hand. */
    fun punch(player: Player, target: Entity) =
        server.callEvent(EntityDamageByEntityEvent(player, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1.0))

    /** The player right-clicks the block with the item; returns the event. */
    fun use(player: Player, item: ItemStack?, block: Block): PlayerInteractEvent =
        PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, block).also { server.callEvent(it) }

    /** The spawn eggs lying in the world. */
    fun droppedEggs(): List<ItemStack> = world.droppedItems.filter { it.type.name.endsWith("_SPAWN_EGG") }
}
