// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): a plugin.yml command run through its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // A null executor gives false here, where Bukkit defaults the executor to the owning
        // plugin and also checks permission.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
