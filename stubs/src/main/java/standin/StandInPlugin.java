// Stand-in host: another plug-in that is present by name only (Vault, NBTAPI, MythicMobs, Towny).
package standin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class StandInPlugin implements Plugin {
    private final PluginDescriptionFile description;

    public StandInPlugin(String name) {
        this.description = new PluginDescriptionFile(name, "stand-in", StandInPlugin.class.getName());
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public File getDataFolder() {
        // Resolved against the working directory, not the plugins folder under StandInServer's
        // root.
        return new File("plugins", getName());
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
