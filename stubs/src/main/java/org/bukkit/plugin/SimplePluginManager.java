// Stand-in for Bukkit's SimplePluginManager: loads plug-in jars, enables and disables plug-ins,
// fires events to their handlers and keeps the registered permissions.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final SimpleCommandMap commandMap;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Permission> permissions = new ConcurrentHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    /** One loader for every plug-in jar, so that plug-ins see each other's classes. */
    private final Loader loader = new Loader();

    public SimplePluginManager(Server server, SimpleCommandMap commandMap) {
        this.server = server;
        this.commandMap = commandMap;
    }

    /** Loads the jars of the folder, those a plug-in depends on first, and constructs each main class. */
    public List<Plugin> loadPlugins(File directory) {
        Map<File, PluginDescriptionFile> found = new LinkedHashMap<>();
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".jar"));
        // A missing or unreadable folder gives an empty list here; Bukkit's loadPlugins throws
        // IllegalArgumentException when it is not a directory.
        if (files != null)
            for (File file : files) {
                try (JarFile jar = new JarFile(file)) {
                    found.put(file, new PluginDescriptionFile(jar.getInputStream(jar.getEntry("plugin.yml"))));
                } catch (IOException | RuntimeException e) {
                    server.getLogger().severe("Could not load " + file + ": " + e);
                }
            }
        List<Plugin> loaded = new ArrayList<>();
        while (!found.isEmpty()) {
            // When every pending plug-in waits on another, the first one is loaded anyway, and an
            // absent hard dependency blocks nothing; Bukkit fails such plug-ins.
            Map.Entry<File, PluginDescriptionFile> next = found.entrySet().stream().filter(entry -> waitsForNone(entry.getValue(), found.values())).findFirst().orElse(found.entrySet().iterator().next());
            found.remove(next.getKey());
            Plugin plugin = loadPlugin(next.getValue(), next.getKey());
            if (plugin != null)
                loaded.add(plugin);
        }
        return loaded;
    }

    private static boolean waitsForNone(PluginDescriptionFile description, Iterable<PluginDescriptionFile> pending) {
        for (PluginDescriptionFile other : pending)
            if (description.getDepend().contains(other.getName()) || description.getSoftDepend().contains(other.getName()))
                return false;
        return true;
    }

    /** Constructs a plug-in's main class; file is its jar, or null for the stand-in's own plug-ins. */
    public Plugin loadPlugin(PluginDescriptionFile description, File file) {
        try {
            if (file != null)
                loader.addURL(file.toURI().toURL());
            JavaPlugin.prepare(server, description, file);
            Plugin plugin = (Plugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            // A duplicate name silently replaces the earlier plug-in; Bukkit logs an ambiguous
            // plug-in name.
            plugins.put(description.getName(), plugin);
            return plugin;
        } catch (MalformedURLException | ReflectiveOperationException | RuntimeException | LinkageError e) {
            server.getLogger().severe("Could not load " + description.getName() + ": " + e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    /** Registers the plug-in's commands and permissions from its description, runs onEnable, then fires PluginEnableEvent. */
    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled())
            return;
        for (String name : plugin.getDescription().getCommands().keySet())
            commandMap.register(plugin, name);
        for (Permission permission : plugin.getDescription().getPermissions())
            permissions.putIfAbsent(permission.getName(), permission);
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (RuntimeException | LinkageError e) {
            server.getLogger().severe("Error occurred while enabling " + plugin.getName() + ": " + e);
            e.printStackTrace();
            return;
        }
        if (plugin.isEnabled())
            callEvent(new PluginEnableEvent(plugin));
    }

    /** Runs onDisable, drops the plug-in's tasks and handlers, then fires PluginDisableEvent. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled())
            return;
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (RuntimeException e) {
            server.getLogger().severe("Error occurred while disabling " + plugin.getName() + ": " + e);
            e.printStackTrace();
        }
        ((org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler) server.getScheduler()).cancelTasks(plugin);
        // The plug-in's handlers are gone before PluginDisableEvent fires, so it never gets that
        // event; Bukkit fires it before onDisable.
        unregisterEvents(plugin);
        callEvent(new PluginDisableEvent(plugin));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // There is no check that the plug-in is enabled; Bukkit throws
        // IllegalPluginAccessException for a disabled one.
        List<Method> methods = new ArrayList<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : new java.util.LinkedHashSet<>(methods)) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                continue;
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method, annotation.priority(), annotation.ignoreCancelled()));
        }
    }

    public void unregisterEvents(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /** Calls the handlers of the event's class (or a superclass), LOWEST first and MONITOR last. */
    @Override
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values())
            for (Handler handler : handlers) {
                // Matching by isInstance lets a handler taking Event or another abstract supertype
                // get every matching event; Bukkit refuses parameter types without a handler list.
                if (handler.priority != priority || !handler.method.getParameterTypes()[0].isInstance(event))
                    continue;
                if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled())
                    continue;
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    server.getLogger().severe("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName() + ": " + cause);
                    cause.printStackTrace();
                }
            }
    }

    @Override
    public Permission getPermission(String name) {
        return permissions.get(name);
    }

    @Override
    public void addPermission(Permission perm) {
        // Names are matched case-sensitively here; Bukkit lower-cases permission names.
        if (permissions.putIfAbsent(perm.getName(), perm) != null)
            throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined!");
    }

    @Override
    public void removePermission(Permission perm) {
        permissions.remove(perm.getName());
    }

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventPriority priority;
        private final boolean ignoreCancelled;

        private Handler(Plugin plugin, Listener listener, Method method, EventPriority priority, boolean ignoreCancelled) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.priority = priority;
            this.ignoreCancelled = ignoreCancelled;
        }
    }

    private static final class Loader extends URLClassLoader {
        private Loader() {
            super(new URL[0], SimplePluginManager.class.getClassLoader());
        }

        @Override
        protected void addURL(URL url) {
            super.addURL(url);
        }
    }
}
