// Stand-in for the LuckPerms plug-in: implements the members of the served LuckPerms API that
// AuraAPI reaches and makes a user's permission nodes count in that player's hasPermission. Its
// storage is plugins/LuckPerms/users.yml: a user is loaded from it when the player joins, and
// modifyUser loads, changes and saves a user whether the player is online or not.
package me.lucko.luckperms.standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.data.DataMutateResult;
import net.luckperms.api.model.data.NodeMap;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeBuilderRegistry;
import net.luckperms.api.node.types.PermissionNode;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPermsPlugin extends JavaPlugin implements Listener {
    private File storage;

    @Override
    @SuppressWarnings("unchecked")
    public void onEnable() {
        storage = new File(getDataFolder(), "users.yml");
        getServer().getPluginManager().registerEvents(this, this);
        UserManager users = implement(UserManager.class, (self, member, args) ->
                member.equals("modifyUser") ? modify((UUID) args[0], (Consumer<User>) args[1]) : unsupported(member));
        NodeBuilderRegistry builders = implement(NodeBuilderRegistry.class, (self, member, args) ->
                member.equals("forPermission") ? permissionBuilder() : unsupported(member));
        LuckPerms api = implement(LuckPerms.class, (self, member, args) -> switch (member) {
            case "getUserManager" -> users;
            case "getNodeBuilderRegistry" -> builders;
            default -> unsupported(member);
        });
        provider("register", api);
    }

    @Override
    public void onDisable() {
        provider("unregister");
    }

    /** A player joins: the user is loaded from storage and its nodes become the player's permissions. */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        for (String node : YamlConfiguration.loadConfiguration(storage).getStringList(event.getPlayer().getUniqueId().toString()))
            ((CraftPlayer) event.getPlayer()).setPermission(node, true);
    }

    /** Loads the user from storage, applies the action and saves the user. */
    private CompletableFuture<Void> modify(UUID id, Consumer<User> action) {
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(storage);
        Set<String> held = new HashSet<>(saved.getStringList(id.toString()));
        action.accept(user(id, held));
        saved.set(id.toString(), new ArrayList<>(held));
        try {
            saved.save(storage);
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** A user with these nodes; a change goes into the player's own permissions too while the player is online. */
    private User user(UUID id, Set<String> held) {
        CraftPlayer online = online(id);
        NodeMap data = implement(NodeMap.class, (self, member, args) -> {
            boolean single = args != null && args.length == 1 && args[0] instanceof Node;
            if (single && member.equals("add")) {
                if (!held.add(((Node) args[0]).getKey()))
                    return DataMutateResult.FAIL_ALREADY_HAS;
                if (online != null)
                    online.setPermission(((Node) args[0]).getKey(), true);
                return DataMutateResult.SUCCESS;
            }
            if (single && member.equals("remove")) {
                if (!held.remove(((Node) args[0]).getKey()))
                    return DataMutateResult.FAIL_LACKS;
                if (online != null)
                    online.setPermission(((Node) args[0]).getKey(), null);
                return DataMutateResult.SUCCESS;
            }
            return unsupported(member);
        });
        return implement(User.class, (self, member, args) -> member.equals("data") ? data : unsupported(member));
    }

    /** The online player with this unique id, or null. */
    private static CraftPlayer online(UUID id) {
        for (OfflinePlayer known : Bukkit.getServer().getOfflinePlayers())
            if (known.getUniqueId().equals(id) && known.isOnline())
                return (CraftPlayer) known;
        return null;
    }

    /** PermissionNode.builder(permission) asks for this, then sets the permission and builds. */
    private static PermissionNode.Builder permissionBuilder() {
        String[] permission = new String[1];
        return implement(PermissionNode.Builder.class, (self, member, args) -> switch (member) {
            case "permission" -> {
                permission[0] = (String) args[0];
                yield self;
            }
            case "build" -> {
                String key = permission[0];
                yield implement(PermissionNode.class, (node, nodeMember, nodeArgs) -> nodeMember.equals("getKey") ? key : unsupported(nodeMember));
            }
            default -> unsupported(member);
        });
    }

    private interface Members {
        Object call(Object self, String member, Object[] args);
    }

    /** An implementation of the interface whose members are answered by members; equals, hashCode and toString go by identity. */
    private static <T> T implement(Class<T> type, Members members) {
        return type.cast(Proxy.newProxyInstance(LuckPermsPlugin.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class)
                return switch (method.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                };
            return members.call(proxy, method.getName(), args);
        }));
    }

    private static Object unsupported(String member) {
        throw new UnsupportedOperationException(member + " is not in the LuckPerms stand-in");
    }

    /** Calls LuckPermsProvider's non-public register or unregister, as the real plug-in does. */
    private static void provider(String name, Object... args) {
        try {
            for (Method method : LuckPermsProvider.class.getDeclaredMethods())
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    method.invoke(null, args);
                }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
