// Stand-in for Bukkit's Event: the base of what the plug-in manager fires.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
