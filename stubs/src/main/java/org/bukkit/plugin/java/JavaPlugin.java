// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plug-in's main class. As on Paper, its server,
// description, logger and data folder are in place while the subclass is constructed: the server
// that loads it hands them over through standin.StandInServer.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Logger logger;
    private boolean enabled;

    protected JavaPlugin() {
        StandInServer.Loading loading = StandInServer.loading();
        this.server = loading.server();
        this.description = loading.description();
        this.dataFolder = loading.dataFolder();
        this.logger = Logger.getLogger(description.getName());
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> main) {
        for (Plugin plugin : ((StandInServer) Bukkit.getServer()).getPlugins()) {
            if (main.isInstance(plugin)) {
                return main.cast(plugin);
            }
        }
        throw new IllegalStateException(main.getName() + " is not loaded");
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Public here, unlike Bukkit's protected final method.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    /**
     * Returns whatever the server holds under the name, without Bukkit's lowercasing or its check
     * that the command belongs to this plug-in.
     */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        if (out.exists() && !replace) {
            // Returns silently, where Bukkit logs a warning that the file already exists.
            return;
        }
        try (InputStream in = getResource(name)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Bukkit logs this failure instead of throwing.
            throw new IllegalStateException("Could not save " + name, e);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
