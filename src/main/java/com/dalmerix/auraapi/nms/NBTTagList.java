/*
 * Wraps a server NBTTagList through reflection, reaching its private "list" and "type" fields to
 * add, replace, remove and read elements. Each element passes through toNBTBase, and the resulting
 * wrapper's raw server object is what goes into the list. The cached type byte mirrors the server
 * "type" field: 0 means no element kind is fixed yet, the first accepted element fixes it, and
 * later elements of another kind are silently skipped. clear sets it back to 0, while remove
 * leaves it as it is.
 */
package com.dalmerix.auraapi.nms;

import com.dalmerix.auraapi.AuraAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList<T extends NBTBase> extends NBTBase {

	/**
	 * Kept equal to the server object's "type" field because setTypeId writes both.
	 */
	private byte type = 0;

	public NBTTagList() {
		try {
			this.NBTBase = AuraAPI.getNMSClass("NBTTagList").newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException | ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds each element in order through add, so one of a different kind than the first accepted
	 * is dropped, and an exception from one element is printed without stopping the loop.
	 */
	public NBTTagList(final List<?> list) {
		this();
		for (final Object obj : list) {
			try {
				add(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Class<?> getNBTClass() {
		try {
			return AuraAPI.getNMSClass("NBTTagList");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the server field before the cached byte, so if the reflective write fails the cache
	 * keeps its old value and the two stay equal.
	 */
	private void setTypeId(final byte id) {
		try {
			final Field type = this.NBTBase.getClass().getDeclaredField("type");
			type.setAccessible(true);
			type.set(this.NBTBase, id);
			this.type = id;
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public boolean contains(final Object obj) {
		try {
			NBTBase base = toNBTBase(obj);
			if (base == null) return false;

			// While the type is 0, or when the element's type id differs, the element is reported
			// absent without searching the server list.
			if (this.type == 0 || base.getTypeId() != this.type) return false;

			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			return (boolean) list.get(this.NBTBase).getClass().getMethod("contains", Object.class).invoke(list.get(this.NBTBase), base.NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
			return false;
		}
	}

	public NBTTagList<T> set(final int index, final Object obj) {
		try {
			NBTBase base = toNBTBase(obj);
			if (base == null) return this;

			// Once a type is fixed, an element of another kind leaves the list unchanged and the
			// call still returns this, so callers cannot tell it was rejected.
			if (this.type != 0 && base.getTypeId() != this.type) return this;

			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			// An out-of-range index is thrown by the server list, arrives wrapped in
			// InvocationTargetException and is only printed.
			list.get(this.NBTBase).getClass().getMethod("set", int.class, Object.class).invoke(list.get(this.NBTBase), index, base.NBTBase);

			setTypeId(base.getTypeId());
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return this;
	}

	public NBTTagList<T> add(final Object obj) {
		try {
			NBTBase base = toNBTBase(obj);
			if (base == null) return this;

			if (this.type != 0 && base.getTypeId() != this.type) return this;

			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			list.get(this.NBTBase).getClass().getMethod("add", Object.class).invoke(list.get(this.NBTBase), base.NBTBase);

			setTypeId(base.getTypeId());
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return this;
	}

	public NBTTagList<T> add(final int index, final Object obj) {
		try {
			NBTBase base = toNBTBase(obj);
			if (base == null) return this;

			if (this.type != 0 && base.getTypeId() != this.type) return this;

			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			list.get(this.NBTBase).getClass().getMethod("add", int.class, Object.class).invoke(list.get(this.NBTBase), index, base.NBTBase);

			setTypeId(base.getTypeId());
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return this;
	}

	public NBTTagList<T> addAll(Object... objs) {
		for (final Object obj : objs) {
			add(obj);
		}
		return this;
	}

	/**
	 * Increments index after each element so they land in their given order, e.g. index 2 with a
	 * and b puts a at 2 and b at 3.
	 */
	public NBTTagList<T> addAll(int index, Object... objs) {
		for (final Object obj : objs) {
			add(index, obj);
			index++;
		}
		return this;
	}

	/**
	 * The cached type is not reset, so a list emptied by removals still rejects elements of a kind
	 * other than its former one.
	 */
	public NBTTagList<T> remove(final int index) {
		try {
			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			list.get(this.NBTBase).getClass().getMethod("remove", int.class).invoke(list.get(this.NBTBase), index);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | NoSuchFieldException e) {
			e.printStackTrace();
		}
		return this;
	}

	public T get(final int index) {
		try {
			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			NBTBase base = null;
			try {
				// An out-of-range index, arriving wrapped in InvocationTargetException, becomes a
				// null result without printing.
				base = toNBTBase(list.get(this.NBTBase).getClass().getMethod("get", int.class).invoke(list.get(this.NBTBase), index));
			} catch (IndexOutOfBoundsException | InvocationTargetException e) {
				return null;
			}
			if (base == null) return null;
			return (T) base;
		} catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isEmpty() {
		try {
			// Calls isEmpty on the server tag itself rather than on its inner list; on any failure
			// the list is reported empty.
			return (boolean) this.NBTBase.getClass().getMethod("isEmpty").invoke(this.NBTBase);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return true;
	}

	public int size() {
		try {
			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			return (int) list.get(this.NBTBase).getClass().getMethod("size").invoke(list.get(this.NBTBase));
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | NoSuchFieldException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public List<T> getList() {
		try {
			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);

			NBTBase base;
			List<T> nbtlist = new ArrayList<T>();
			// Builds a new ArrayList of wrappers, so adding to or removing from the result does
			// not change the tag.
			for (final Object nbtbase : (List<?>) list.get(this.NBTBase)) {
				base = toNBTBase(nbtbase);
				nbtlist.add((T) base);
			}
			return nbtlist;
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
			e.printStackTrace();
		}
		return new ArrayList<T>();
	}

	public NBTTagList<T> clear() {
		try {
			final Field list = this.NBTBase.getClass().getDeclaredField("list");
			list.setAccessible(true);
			list.get(this.NBTBase).getClass().getMethod("clear").invoke(list.get(this.NBTBase));

			// Resets the type so the emptied list accepts an element of any kind again.
			setTypeId((byte) 0);
		} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}
		return this;
	}

	public static <T extends NBTBase> NBTTagList<T> load(Object nbt) {
		final NBTTagList<T> tag = new NBTTagList<T>();

		if (tag.getNBTClass().isInstance(nbt)) {
			tag.NBTBase = nbt;

			try {
				final Field type = tag.NBTBase.getClass().getDeclaredField("type");
				type.setAccessible(true);
				// Copies the adopted list's type into the cache so later add and set calls check
				// against the kind it already holds; a non-matching input keeps the fresh empty
				// list with type 0.
				tag.setTypeId((Byte) type.get(tag.NBTBase));
			} catch (IllegalAccessException | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		return tag;
	}

}
