// Stand-in for Bukkit's SimpleCommandMap: commands by label, each also as "prefix:name".
package org.bukkit.command;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

public class SimpleCommandMap {
    private final Map<String, Command> knownCommands = new ConcurrentHashMap<>();

    /** Registers the command as "prefix:name" and, unless another command holds it, as "name". */
    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase(Locale.ROOT);
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + name, command);
        return knownCommands.putIfAbsent(name, command) == null;
    }

    /** Registers a command of a plug-in's plugin.yml, with the plug-in's name as prefix. */
    public PluginCommand register(Plugin plugin, String name) {
        PluginCommand command = new PluginCommand(name, plugin);
        register(plugin.getName(), command);
        return command;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    /** The commands by label, each "prefix:name" label included; removing one unregisters that label. */
    public Map<String, Command> getKnownCommands() {
        return knownCommands;
    }

    /** Runs a command line (without its slash); false when no command has that label. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = getCommand(words[0]);
        if (command == null)
            return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** The suggestions for a partial command line (without its slash), or null. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = getCommand(words[0]);
        return command == null || words.length < 2 ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
