/*
 * Tests the MTEAPI service and the update check driven by update-check-url. The API tests compare
 * each service answer with what a real throw produces. The update tests point the config at a
 * local HttpServer, or at a port nothing listens on. They then read the plugin's version cache and
 * the log lines that a Handler on the MobsToEggs logger collects. closeAll stops the server and
 * detaches the handler after each test.
 */
package fyi.sugar.mobstoeggs

import com.sun.net.httpserver.HttpServer
import fyi.sugar.mobstoeggsapi.MTEAPI
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource
import standin.StandInBlock

class ApiUpdateTest : PluginTest() {

    /**
     * This is a getter, so the lookup runs when a test uses it, after start() has run.
     */
    private val api get() = server.servicesManager.load(MTEAPI::class.java)!!
    private val logger = Logger.getLogger("MobsToEggs")
    private val logged = mutableListOf<String>()
    private val collect = object : Handler() {
        override fun publish(record: LogRecord) { logged += record.message }
        override fun flush() {}
        override fun close() {}
    }
    private var http: HttpServer? = null

    @AfterEach
    fun closeAll() {
        http?.stop(0)
        logger.removeHandler(collect)
    }

    /** Starts with update-check-url pointing at a loopback server answering served(), or at a closed port. */
    private fun startChecking(served: (() -> String)?) {
        // With no served text, a ServerSocket takes a free port and closes at once, leaving an
        // address nothing answers. Otherwise an HttpServer on an ephemeral local port answers
        // /version with served() on each request.
        val port = if (served == null) ServerSocket(0).use { it.localPort } else
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/version") { ex ->
                    val body = served().toByteArray()
                    ex.sendResponseHeaders(200, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
                start()
                http = this
            }.address.port
        // The handler is attached before start, so lines logged while the plugin enables are
        // caught.
        logger.addHandler(collect)
        start {
            File(pluginsFolder, "MobsToEggs/config.yml").apply { parentFile.mkdirs() }
                .writeText("config-version: 1\nupdate-check-url: http://127.0.0.1:$port/version\n")
        }
    }

    @Test
    fun `the API gives, drops and recognises capsules`() {
        start()
        val steve = player()
        api.createCatchCapsule(3, steve, false)
        assertTrue(steve.inventory.containsAtLeast(capsules(1), 3))
        api.createCatchCapsule(2, steve, true)
        // The two dropped capsules form one item entity of amount 2, not two separate items.
        assertEquals(listOf(2), world.droppedItems.filter { it.isSimilar(capsules(1)) }.map { it.amount })

        assertTrue(api.checkIfItemIsCatchCapsule(capsules(5)))
        assertFalse(api.checkIfItemIsCatchCapsule(ItemStack(Material.SNOWBALL)))
    }

    @Test
    fun `the API gives the egg a catch gives, sets spawners and answers from the capture challenge`() {
        start()
        val steve = player()
        val cow = spawn(EntityType.COW)
        val egg = api.getEntitySpawnEggItem(cow)
        assertTrue(cow in world.entities)

        // CaptureChallengeEvent compares a draw in [0, 100) with catch-chance, so 0 always fails
        // and 100 always passes for both API calls.
        mobs.set("cow.entity.catch-chance", 0.0)
        assertFalse(api.onChallengeCapture(cow, steve))
        assertFalse(api.getChallengeCaptureOutcome("any", cow, steve))
        mobs.set("cow.entity.catch-chance", 100.0)
        assertTrue(api.onChallengeCapture(cow, steve))
        assertTrue(api.getChallengeCaptureOutcome("any", cow, steve))

        throwAt(steve, cow)
        val caught = droppedEggs().single()
        assertEquals(Material.COW_SPAWN_EGG, egg.type)
        assertTrue(caught.isSimilar(egg))

        val spawner = block(3, 64, 3, Material.SPAWNER) as StandInBlock
        api.onSpawnerClickWithEntitySpawnEgg(spawner, egg)
        assertEquals(EntityType.COW, spawner.spawnedType)
    }

    @Test
    fun `a newer served version is cached, logged and told to joining players with the update permission`() {
        startChecking { "99.0.0" }
        assertEquals("99.0.0", plugin.getCacheVersion()["newestVersion"])
        assertEquals(plugin.mtev, plugin.getCacheVersion()["currentVersion"])
        assertTrue(logged.any { "99.0.0" in it }, logged.toString())

        val admin = player("Admin", "mobstoeggs.update")
        // The admin gets the update-available text with 99.0.0 and the running version filled in.
        // The player without mobstoeggs.update gets nothing.
        assertEquals(listOf("A new MobsToEggs version is available: 99.0.0 (you have ${plugin.mtev})."), messages(admin))
        assertEquals(listOf<String>(), messages(player("Alex")))
    }

    @ParameterizedTest
    @ValueSource(strings = ["older", "equal"])
    fun `an older or equal served version tells no one`(case: String) {
        // For equal, ".0" is appended, and isNewer counts a missing part as 0, so e.g. 1.2 and
        // 1.2.0 compare equal. For older, "0." is put in front, so e.g. 0.1.2 is older than 1.2.
        startChecking { if (case == "equal") plugin.mtev + ".0" else "0." + plugin.mtev }
        assertTrue(plugin.getCacheVersion().containsKey("newestVersion"))
        assertFalse(logged.any { "new version" in it }, logged.toString())
        assertEquals(listOf<String>(), messages(player("Admin", "mobstoeggs.update")))
    }

    @Test
    fun `an address that does not answer only warns`() {
        startChecking(null)
        // The failed connection is caught inside the asynchronous task. The plugin stays enabled,
        // and newestVersion is never cached.
        assertTrue(plugin.isEnabled)
        assertTrue(logged.any { "Could not check for updates" in it }, logged.toString())
        assertNull(plugin.getCacheVersion()["newestVersion"])
    }
}
