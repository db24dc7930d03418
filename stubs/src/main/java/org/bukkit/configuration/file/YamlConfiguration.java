// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): the members bStats calls, over SnakeYAML,
// with dotted paths into nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map) {
                    config.root.putAll((Map<String, Object>) loaded);
                }
            } catch (IOException e) {
                // A missing file gives an empty configuration, but a file that cannot be read
                // throws here, where Bukkit logs the error and still returns an empty
                // configuration.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    public boolean isSet(String path) {
        return find(root, path) != null;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean b ? b : def;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    private Object get(String path) {
        Object value = find(root, path);
        return value != null ? value : defaults.get(path);
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            defaults.forEach((path, value) -> {
                if (!isSet(path)) {
                    put(path, value);
                }
            });
        }
        file.getParentFile().mkdirs();
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            if (options.header() != null) {
                for (String line : options.header().split("\n")) {
                    writer.write("# " + line + "\n");
                }
            }
            new Yaml(dump).dump(root, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> map, String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object section = map.get(path.substring(0, dot));
        return section instanceof Map ? find((Map<String, Object>) section, path.substring(dot + 1)) : null;
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object value) {
        Map<String, Object> map = root;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(parts[i], k -> new LinkedHashMap<String, Object>());
        }
        map.put(parts[parts.length - 1], value);
    }
}
