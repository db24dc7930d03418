// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfigurationOptions).
package org.bukkit.configuration.file;

/**
 * Holds both values by itself, unlike Bukkit's, which belongs to a YamlConfiguration.
 */
public class YamlConfigurationOptions {
    private String header;
    private boolean copyDefaults;

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public String header() {
        return header;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
