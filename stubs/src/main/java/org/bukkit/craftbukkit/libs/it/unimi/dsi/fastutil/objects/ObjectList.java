// Stand-in for the server's shaded fastutil ObjectList (only what AuraAPI calls).
package org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects;

import java.util.List;

public interface ObjectList<K> extends List<K> {
}
