// Stand-in for the server's shaded fastutil ObjectArrayList (the list behind ObjectList).
package org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects;

import java.util.ArrayList;

public class ObjectArrayList<K> extends ArrayList<K> implements ObjectList<K> {
}
