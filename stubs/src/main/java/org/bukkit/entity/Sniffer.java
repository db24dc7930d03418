// Stand-in for the Bukkit API (org.bukkit.entity.Sniffer): only the members this plug-in calls.
package org.bukkit.entity;

public interface Sniffer extends Animals {
    State getState();

    void setState(State state);

    enum State {
        IDLING, FEELING_HAPPY, SCENTING, SNIFFING, SEARCHING, DIGGING, RISING
    }
}
