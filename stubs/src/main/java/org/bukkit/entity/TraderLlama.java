// Stand-in for the Bukkit API (org.bukkit.entity.TraderLlama): only the members this plug-in calls.
package org.bukkit.entity;

public interface TraderLlama extends Llama {
}
