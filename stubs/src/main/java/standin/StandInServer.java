// Stand-in host (in place of the Minecraft server, which is not rebuilt here): loads plug-ins the way
// Paper does, runs their events and commands, and keeps one world, its players, services and recipes
// in memory. It only lets the plug-in's code run; it plays no game.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    /** What a plug-in's main class reads while it is constructed. */
    public record Loading(Server server, PluginDescriptionFile description, File dataFolder) {
    }

    private static final ThreadLocal<Loading> LOADING = new ThreadLocal<>();
    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    private final File pluginsFolder;
    private final StandInWorld world = new StandInWorld("world");
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final StandInConsole console = new StandInConsole();
    private final Set<HandlerList> handlerLists = new HashSet<>();
    private int taskIds;

    private StandInServer(File root) {
        this.pluginsFolder = new File(root, "plugins");
    }

    /** Starts a server whose plug-ins keep their data under root/plugins. */
    public static StandInServer start(File root) {
        StandInServer server = new StandInServer(root);
        Bukkit.setServer(server);
        return server;
    }

    public static Loading loading() {
        Loading loading = LOADING.get();
        if (loading == null) {
            throw new IllegalStateException("A plug-in can only be created by the server that loads it");
        }
        return loading;
    }

    /** Loads the plug-in jar at this path, as Paper loads one from its plugins folder. */
    public Plugin loadPlugin(File jar) throws IOException {
        return loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
    }

    /** Loads the plug-in whose plugin.yml this class loader holds. */
    public Plugin loadPlugin(ClassLoader loader) throws IOException {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml found");
            }
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            try {
                return loadPlugin(loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class), description);
            } catch (ClassNotFoundException e) {
                throw new IOException("Cannot find main class " + description.getMain(), e);
            }
        }
    }

    /** Creates a plug-in's main class with its description, server and data folder in place. */
    public <T extends JavaPlugin> T loadPlugin(Class<T> main, PluginDescriptionFile description) {
        LOADING.set(new Loading(this, description, new File(pluginsFolder, description.getName())));
        try {
            T plugin = main.getDeclaredConstructor().newInstance();
            plugins.put(description.getName(), plugin);
            // Each command gets only its name and plugin; the aliases, usage and permission that
            // Bukkit reads from plugin.yml are not set.
            description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand(name, plugin)));
            return plugin;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not load " + description.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + description.getName(), e);
        } finally {
            LOADING.remove();
        }
    }

    /** Makes another plug-in present by its name. */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public void enablePlugin(Plugin plugin) {
        LOGGER.info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        // Only listeners are dropped; Bukkit's disablePlugin also cancels the plug-in's tasks and
        // unregisters its services, which stay here.
        handlerLists.forEach(list -> list.unregister(plugin));
    }

    /** Disables every plug-in, so that no listener of this server stays registered. */
    public void stop() {
        // Plug-ins are disabled in load order, where Bukkit disables them in reverse.
        getPlugins().forEach(plugin -> {
            if (plugin instanceof JavaPlugin) {
                disablePlugin(plugin);
            } else {
                handlerLists.forEach(list -> list.unregister(plugin));
            }
        });
    }

    public Collection<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public StandInWorld getWorld() {
        return world;
    }

    /** A player with these permissions joins at this place: created, listed online and announced by PlayerJoinEvent. */
    public Player addPlayer(String name, Location location, String... permissions) {
        Player player = Entities.createPlayer(world, location, name);
        Entities.permissions(player).addAll(List.of(permissions));
        players.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public List<Recipe> getRecipes() {
        return new ArrayList<>(recipes.values());
    }

    // Server

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.21.5)";
    }

    @Override
    public boolean getOnlineMode() {
        return true;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    @Override
    public Player getPlayer(String name) {
        // Exact name, ignoring case; Bukkit's getPlayer(String) also matches a name that starts
        // with the given text.
        return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** The online player, or else a player known only by this id, who never joined here. */
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player online = getPlayer(id);
        return online != null ? online : new OfflinePlayer() {
            @Override
            public String getName() {
                return null;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }
        };
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // The label is looked up as typed, with no lower-casing and no aliases, unlike Bukkit's
        // command map.
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage("/" + words[0]);
        }
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        NamespacedKey key = ((org.bukkit.Keyed) recipe).getKey();
        if (recipes.containsKey(key)) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        }
        recipes.put(key, recipe);
        return true;
    }

    @Override
    public boolean removeRecipe(NamespacedKey key) {
        return recipes.remove(key) != null;
    }

    @Override
    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    @Override
    public BlockData createBlockData(String data) {
        return StandInBlockData.parse(data);
    }

    // PluginManager

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public handler methods are found, where Bukkit also collects the listener class's
        // own non-public ones; nor is there a check that the plug-in is enabled, where Bukkit
        // throws.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            Class<?> eventClass = method.getParameterTypes()[0];
            HandlerList handlerList = handlerListOf(eventClass);
            handlerLists.add(handlerList);
            handlerList.register(new HandlerList.RegisteredHandler(listener, plugin, handler.priority(),
                    handler.ignoreCancelled(), event -> {
                        if (!eventClass.isInstance(event)) {
                            return;
                        }
                        try {
                            method.invoke(listener, event);
                        } catch (InvocationTargetException e) {
                            LOGGER.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + plugin.getName(), e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }));
        }
    }

    /** The HandlerList named by the event class's static getHandlerList(), looked up its superclasses as Bukkit does. */
    private static HandlerList handlerListOf(Class<?> eventClass) {
        for (Class<?> c = eventClass; c != null && c != Event.class; c = c.getSuperclass()) {
            try {
                Method getter = c.getDeclaredMethod("getHandlerList");
                return (HandlerList) getter.invoke(null);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + eventClass.getName()
                + ". Static getHandlerList method required!");
    }

    @Override
    public void callEvent(Event event) {
        // Handlers of disabled plug-ins still run and no thread check is made; Bukkit skips the
        // former and rejects an event fired on the wrong thread for its kind.
        for (HandlerList.RegisteredHandler handler : event.getHandlers().getRegisteredListeners()) {
            if (handler.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) {
                continue;
            }
            handler.executor().accept(event);
        }
    }

    // ServicesManager

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        RegisteredServiceProvider<?> present = services.get(service);
        // One provider is kept per service: a later one of equal or higher priority replaces it
        // and a lower one is dropped, while Bukkit keeps every registration.
        if (present == null || present.getPriority().compareTo(priority) <= 0) {
            services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    @Override
    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> registration = getRegistration(service);
        return registration == null ? null : registration.getProvider();
    }

    // BukkitScheduler: tasks run at once, on the calling thread.

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs even for a plug-in that is not enabled, where Bukkit's scheduler throws.
        task.run();
        int id = ++taskIds;
        return () -> id;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return runTask(plugin, task);
    }
}
