// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the handlers of one event class, run by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    private final List<RegisteredHandler> handlers = new ArrayList<>();

    public record RegisteredHandler(Listener listener, Plugin plugin, EventPriority priority, boolean ignoreCancelled,
                                    java.util.function.Consumer<Event> executor) {
    }

    public synchronized void register(RegisteredHandler handler) {
        // Duplicates are kept here, unlike Bukkit, whose register throws IllegalStateException for
        // an already registered listener.
        handlers.add(handler);
        handlers.sort(Comparator.comparing(RegisteredHandler::priority));
    }

    public synchronized void unregister(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public synchronized List<RegisteredHandler> getRegisteredListeners() {
        return new ArrayList<>(handlers);
    }
}
