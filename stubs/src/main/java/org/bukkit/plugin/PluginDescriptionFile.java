// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): the fields of plugin.yml that a server reads.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    /**
     * Loads any YAML as given, while Bukkit's constructor rejects a file lacking name, version or
     * main.
     */
    public PluginDescriptionFile(InputStream stream) {
        this.map = new Yaml().load(stream);
    }

    public PluginDescriptionFile(String name, String version, String main) {
        this.map = Map.of("name", name, "version", version, "main", main);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = map.get("commands");
        return commands == null ? Map.of() : (Map<String, Map<String, Object>>) commands;
    }

    @SuppressWarnings("unchecked")
    public List<String> getSoftDepend() {
        Object soft = map.get("softdepend");
        return soft == null ? List.of() : (List<String>) soft;
    }
}
