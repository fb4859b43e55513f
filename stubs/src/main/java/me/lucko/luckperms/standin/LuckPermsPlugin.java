// Stand-in for the LuckPerms plug-in: implements the members of the served LuckPerms API that
// AuraAPI reaches and makes a user's permission nodes count in that player's hasPermission.
package me.lucko.luckperms.standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPermsPlugin extends JavaPlugin {
    /** The permission nodes of each user, by unique id. */
    private final Map<UUID, Set<String>> nodes = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        UserManager users = implement(UserManager.class, (self, member, args) ->
                member.equals("getUser") && args[0] instanceof UUID ? user((UUID) args[0]) : unsupported(member));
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

    /** The user of a player who joined once, or null, as LuckPerms gives only loaded users. */
    private User user(UUID id) {
        for (OfflinePlayer known : Bukkit.getServer().getOfflinePlayers())
            if (known.getUniqueId().equals(id))
                return user((CraftPlayer) known);
        return null;
    }

    /** A user whose node changes go into the player's own permissions too. */
    private User user(CraftPlayer player) {
        Set<String> held = nodes.computeIfAbsent(player.getUniqueId(), id -> ConcurrentHashMap.newKeySet());
        NodeMap data = implement(NodeMap.class, (self, member, args) -> {
            boolean single = args != null && args.length == 1 && args[0] instanceof Node;
            if (single && member.equals("add")) {
                if (!held.add(((Node) args[0]).getKey()))
                    return DataMutateResult.FAIL_ALREADY_HAS;
                player.setPermission(((Node) args[0]).getKey(), true);
                return DataMutateResult.SUCCESS;
            }
            if (single && member.equals("remove")) {
                if (!held.remove(((Node) args[0]).getKey()))
                    return DataMutateResult.FAIL_LACKS;
                player.setPermission(((Node) args[0]).getKey(), null);
                return DataMutateResult.SUCCESS;
            }
            return unsupported(member);
        });
        return implement(User.class, (self, member, args) -> member.equals("data") ? data : unsupported(member));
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
