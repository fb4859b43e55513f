package com.dalmerix.auraapi.objects;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.builders.EntityBuilder;
import com.dalmerix.auraapi.builders.ItemStackBuilder;
import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.NBTTagDouble;
import com.dalmerix.auraapi.nms.NBTTagFloat;
import com.dalmerix.auraapi.nms.NBTTagInt;
import com.dalmerix.auraapi.nms.NBTTagList;
import com.dalmerix.auraapi.nms.TileEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * <p>Represents a Schematic with blocks, entities, and items</p>
 */
public class Schematic {
	
	/**
	 * <p>A Schematic Object, essentially a Java representation of a schemtaic file, shares some of the API of a WorldEdit Clipboard, allowing for custom manipulation of objects</p>
	 */
	public abstract class SObject {
		
		/**
		 * Position relative to the schematic origin, the minimum corner of the captured region.
		 */
		public abstract Vector getVector();
		
	}
	
	/**
	 * <p>A Schematic Block, essentially a Java representation of a schemtaic file's block, shares some of the API of a WorldEdit Clipboard, allowing for custom manipulation of blocks</p>
	 */
	public class SBlock extends SObject {
		private final BlockVector vector;
		private final Material material;
		private final byte data;
		
		public SBlock(Block block, Location origin) {
			vector = new BlockVector(block.getLocation(), origin);
			material = block.getType();
			// Block data is only read on legacy servers; otherwise it is 0.
			data = AuraAPI.isLegacy()
				   ? block.getData()
				   : 0;
		}
		
		protected SBlock(BlockVector vector, Material material, byte data) {
			this.vector = vector;
			this.material = material;
			this.data = data;
		}
		
		@Override
		public BlockVector getVector() {
			return vector;
		}
		
		public Material getMaterial() {
			return material;
		}
		
		public byte getData() {
			return data;
		}
		
	}
	
	/**
	 * <p>A Schematic TileEntity, essentially a Java representation of a schemtaic file's TileEntity, shares some of the API of a WorldEdit Clipboard, allowing for custom manipulation of TileEntities</p>
	 */
	public class STileEntity extends SBlock {
		private final NBTTagCompound tag;
		
		public STileEntity(Block block, Location origin) {
			super(block, origin);
			tag = new NBTTagCompound();
			// Writes the block's tile state into the new tag.
			new TileEntity(block).save(tag);
		}
		
		protected STileEntity(BlockVector vector, Material material, byte data, NBTTagCompound tag) {
			super(vector, material, data);
			this.tag = tag;
		}
		
		public NBTTagCompound getTag() {
			return tag;
		}
		
	}
	
	/**
	 * <p>A Schematic Entity, essentially a Java representation of a schemtaic file's Entity, shares some of the API of a WorldEdit Clipboard, allowing for custom manipulation of Entities</p>
	 */
	public class SEntity extends SObject {
		private final EntityVector vector;
		private final EntityType type;
		private final NBTTagCompound tag;
		
		public SEntity(Entity entity, Location origin) {
			NBTTagList<NBTTagDouble> pos;
			this.vector = new EntityVector(entity.getLocation(), origin);
			this.type = entity.getType();
			this.tag = new EntityBuilder(entity).getNMSTag();
			pos = new NBTTagList<NBTTagDouble>();
			pos.add(new NBTTagDouble(vector.getX()));
			pos.add(new NBTTagDouble(vector.getY()));
			pos.add(new NBTTagDouble(vector.getZ()));
			// Replaces the world position with the offset from the capture origin, so the saved
			// tag holds relative coordinates. The tag constructor reads these back as the vector.
			tag.set("Pos", pos);
		}
		
		/**
		 * Expects "Pos" with three doubles and "Rotation" with two floats, the layout that save
		 * writes from entity tags.
		 */
		protected SEntity(NBTTagCompound tag) {
			NBTTagList<NBTTagDouble> pos = tag.getList("Pos");
			NBTTagList<NBTTagFloat> dir = tag.getList("Rotation");
			this.vector = new EntityVector(pos.get(0).get(), pos.get(1).get(), pos.get(2).get(), dir.get(0).get(), dir.get(1).get());
			this.type = EntityBuilder.getTypeByName(tag.getString("id"));
			this.tag = tag;
		}
		
		@Override
		public Vector getVector() {
			return vector;
		}
		
		public EntityType getType() {
			return type;
		}
		
		public NBTTagCompound getTag() {
			return tag;
		}
		
	}
	
	/**
	 * <p>A Schematic Item, essentially a Java representation of a schemtaic file's Dropped Item, shares some of the API of a WorldEdit Clipboard, allowing for custom manipulation of Dropped Items</p>
	 */
	public class SItem extends SEntity {
		private ItemStack item = null;
		
		public SItem(Item item, Location origin) {
			super(item, origin);
			this.item = item.getItemStack();
		}
		
		protected SItem(NBTTagCompound tag) {
			super(tag);
			this.item = new ItemStackBuilder(tag.getCompound("Item")).getItem();
		}
		
		public ItemStack getItemStack() {
			return item;
		}
		
	}
	
	/**
	 * <p>Options to edit while caputring a {@link Schematic}</p>
	 */
	public static class Options {
		private List<Material> block_blacklist = new ArrayList<Material>();
		private boolean block_whitelist = false;
		private List<EntityType> entity_blacklist = new ArrayList<EntityType>();
		private boolean entity_whitelist = false;
		
		/**
		 * <p>Creates new {@link Options}</p>
		 * 
		 * @param block_blacklist The Materials which should be omitted (false) or included (true) in the {@link Schematic}, defaults to an empty {@link List}
		 * @param entity_blacklist The {@link EntityType}s which should be omitted (false) or included (true) in the {@link Schematic}, defaults to an empty {@link List}
		 */
		public Options(List<Material> block_blacklist, List<EntityType> entity_blacklist) {
			// The lists are copied, so later changes to the caller's lists have no effect. A null
			// list throws NullPointerException.
			this.block_blacklist.addAll(block_blacklist);
			this.entity_blacklist.addAll(entity_blacklist);
		}
		
		private Options() {}
		
		public static Options newDefault() {
			return new Options();
		}
		
		/**
		 * <p>Gets the List of block {@link Material}s which should be restricted</p>
		 * 
		 * @return {@link List} The Restricted Materials
		 */
		public List<Material> getBlockBlacklist() {
			// Returns the live list; adding to it changes what a capture filters.
			return block_blacklist;
		}
		
		/**
		 * <p>Whether or not the block blacklist should be handled as a whitelist</p>
		 * 
		 * @return boolean Should be handle as Whitelist
		 */
		public boolean isBlockBlacklistAsWhitelist() {
			return block_whitelist;
		}
		
		/**
		 * <p>Whether or not the block blacklist should be handled as a whitelist
		 */
		public void setBlockBlacklistAsWhitelist(boolean whitelist) {
			this.block_whitelist = whitelist;
		}
		
		/**
		 * <p>Gets the List of {@link EntityType}s which should be restricted</p>
		 * 
		 * @return {@link List} The Restricted EntityTypes
		 */
		public List<EntityType> getEntityBlacklist() {
			return entity_blacklist;
		}
		
		/**
		 * <p>Whether or not the entity blacklist should be handled as a whitelist</p>
		 * 
		 * @return boolean Should be handle as Whitelist
		 */
		public boolean isEntityBlacklistAsWhitelist() {
			return entity_whitelist;
		}
		
		/**
		 * <p>Whether or not the entity blacklist should be handled as a whitelist
		 */
		public void setEntityBlacklistAsWhitelist(boolean whitelist) {
			this.entity_whitelist = whitelist;
		}
		
	}
	
	public static class SchematicException extends Exception {
		
		public SchematicException(String msg) {
			super(msg);
		}
		
		public SchematicException() {
		}
		
	}
	
	/**
	 * Non-null only for files loaded through WorldEdit. The block, entity and item lists then stay
	 * empty, save refuses to write, and paste hands the clipboard to WorldEdit.
	 */
	private Object clipboard = null;
	private final short width, height, length;
	private BlockVector anchor;
	private final List<SBlock> blocks = new ArrayList<SBlock>();
	private final List<SEntity> entities = new ArrayList<SEntity>();
	private final List<SItem> items = new ArrayList<SItem>();
	
	/**
	 * Used by load, which fills the anchor and lists afterwards.
	 */
	private Schematic(short width, short height, short length) {
		this.width = width;
		this.height = height;
		this.length = length;
	}
	
	/**
	 * <p>Creates a new {@link Schematic}</p>
	 * 
	 * @param anchor The Anchor, ideally the spot a player right clicked on or where a player is standing (if null, then region one)
	 * @param region The Region to clone from
	 * @throws SchematicException If External Errors from loaded WorldEdit Clipboard
	 */
	public Schematic(Location anchor, Pair<Location, Location> region) throws SchematicException {
		this(anchor, region, Options.newDefault());
	}
	
	/**
	 * <p>Creates a new {@link Schematic}</p>
	 * 
	 * @param anchor The Anchor, ideally the spot a player right clicked on or where a player is standing (if null, then region one)
	 * @param region The Region to clone from
	 * @param options The Options to edit while caputring a {@link Schematic}
	 * @throws SchematicException If External Errors from loaded WorldEdit Clipboard
	 */
	public Schematic(Location anchor, Pair<Location, Location> region, Options options) throws SchematicException {
		// Corner one also serves as the default anchor.
		this(anchor, region.getOne(), region.getTwo(), options);
	}
	
	/**
	 * <p>Creates a new {@link Schematic}</p>
	 * 
	 * @param anchor The Anchor, ideally the spot a player right clicked on or where a player is standing (if null, then one)
	 * @param one One point of the Region to clone from
	 * @param two The other point of the Region to clone from
	 * @throws SchematicException If External Errors from loaded WorldEdit Clipboard
	 */
	public Schematic(Location anchor, Location one, Location two) throws SchematicException {
		this(anchor, one, two, Options.newDefault());
	}
	
	/**
	 * <p>Creates a new {@link Schematic}</p>
	 * 
	 * @param anchor The Anchor, ideally the spot a player right clicked on or where a player is standing (if null, then one)
	 * @param one One point of the Region to clone from
	 * @param two The other point of the Region to clone from
	 * @param options The Options to edit while caputring a {@link Schematic}
	 * @throws SchematicException If External Errors from loaded WorldEdit Clipboard
	 */
	public Schematic(Location anchor, Location one, Location two, Options options) throws SchematicException {
		Location origin;
		List<Material> materials;
		boolean bWhitelist;
		List<EntityType> entities, unsupported;
		boolean eWhitelist;
		World world;
		int minX, maxX, minY, maxY, minZ, maxZ;
		Block block;
		if(one == null || two == null || one.getWorld().getUID() != two.getWorld().getUID()) {
			throw new IllegalArgumentException("Must have a proper region");
		}
		else if(anchor != null && anchor.getWorld().getUID() != one.getWorld().getUID()) {
			throw new IllegalArgumentException("Anchor is not in the same world as the region");
		}
		// The cast keeps the low 16 bits of the whole length, so a span above 32767 wraps, e.g.
		// 40000 becomes -25536.
		width = (short)AuraAPI.getLengthX(one, two);
		height = (short)AuraAPI.getLengthY(one, two);
		length = (short)AuraAPI.getLengthZ(one, two);
		world = one.getWorld();
		maxX = (int)Math.floor(Math.max(one.getX(), two.getX()));
		minX = (int)Math.floor(Math.min(one.getX(), two.getX()));
		maxY = (int)Math.floor(Math.max(one.getY(), two.getY()));
		minY = (int)Math.floor(Math.min(one.getY(), two.getY()));
		maxZ = (int)Math.floor(Math.max(one.getZ(), two.getZ()));
		minZ = (int)Math.floor(Math.min(one.getZ(), two.getZ()));
		// Origin is the minimum corner, so the corners may be given in either order. Every stored
		// vector is relative to it: the block at (minX,minY,minZ) is (0,0,0).
		origin = new Location(world, minX, minY, minZ);
		// The anchor is stored relative to origin too. Without an explicit anchor, corner one is
		// used.
		if(anchor != null)
			this.anchor = new BlockVector(anchor, origin);
		else
			this.anchor = new BlockVector(one, origin);
		materials = options.getBlockBlacklist();
		bWhitelist = options.isBlockBlacklistAsWhitelist();
		// Visits x, then z, then y. This fixes the order of the block list, which save writes and
		// paste replays.
		for(int x = minX; x <= maxX; x++) {
			for(int z = minZ; z <= maxZ; z++) {
				for(int y = minY; y <= maxY; y++) {
					block = world.getBlockAt(x, y, z);
					// A block is kept when it is listed in whitelist mode, or unlisted in
					// blacklist mode. With the default empty blacklist every block is kept; an
					// empty whitelist keeps none.
					if((bWhitelist && materials.contains(block.getType())) || (!bWhitelist && !materials.contains(block.getType()))) {
						// Blocks with a tile entity become STileEntity so their NBT state is
						// captured with them.
						if(new TileEntity(block).isTileEntity()) {
							blocks.add(new STileEntity(block, origin));
						}
						else {
							blocks.add(new SBlock(block, origin));
						}
					}
				}
			}
		}
		entities = options.getEntityBlacklist();
		eWhitelist = options.isEntityBlacklistAsWhitelist();
		// Dropped items are taken out of the unsupported set so they are still captured, as SItem.
		unsupported = EntityBuilder.getUnsupportedTypes();
		unsupported.remove(EntityType.DROPPED_ITEM);
		// The search box is centred on the region with half-lengths as radii, so it spans the
		// whole region.
		for(Entity entity : world.getNearbyEntities(AuraAPI.getMiddle(one, two), AuraAPI.getLengthX(one, two) / 2, AuraAPI.getLengthY(one, two) / 2, AuraAPI.getLengthZ(one, two) / 2)) {
			// An entity must be supported and pass the same whitelist/blacklist rule as blocks.
			if(!unsupported.contains(entity.getType()) && ((eWhitelist && entities.contains(entity.getType())) || (!eWhitelist && !entities.contains(entity.getType())))) {
				// Items are checked first so their ItemStack is kept alongside the tag.
				if(entity instanceof Item) {
					items.add(new SItem((Item)entity, origin));
				}
				else {
					this.entities.add(new SEntity(entity, origin));
				}
			}
		}
	}
	
	/**
	 * <p>Loads a {@link Schematic} File</p>
	 * 
	 * @param schem The Schematic File, must exists
	 * @return The Loaded {@link Schematic}
	 * @throws IOException If Error while reading from file
	 * @throws SchematicException If Not an Alpha Schematic, or External Errors from WorldEdit Clipboard
	 */
	@SneakyThrows
	public static Schematic load(File schem) throws IOException, SchematicException {
		Schematic schematic;
		if(!schem.exists() || !schem.isFile()) {
			throw new IllegalArgumentException("File must exist and cannot be a Directory");
		}
		else if(!schem.getName().endsWith(".schematic") && !schem.getName().endsWith(".schem")) {
			throw new IllegalArgumentException("File extension must be a schematic");
		}
		try(InputStream fis = new FileInputStream(schem)) {
			NBTTagCompound nbtdata = null;
			try {
				Method read = AuraAPI.getNMSClass("NBTCompressedStreamTools").getMethod("a", InputStream.class);
				nbtdata = NBTTagCompound.load(read.invoke(null, fis));
			} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
				e.printStackTrace();
			}
			// Returns null when the NBT cannot be read.
			if(nbtdata == null) return null;
			// Dimensions are stored as shorts and only carried through to save.
			schematic = new Schematic(nbtdata.getShort("Width"), nbtdata.getShort("Height"), nbtdata.getShort("Length"));
			// WorldEdit origin tags mark a WorldEdit file. It is read into the clipboard rather
			// than into the block lists, and WorldEdit must be enabled.
			if(nbtdata.hasTag("WEOriginX") || nbtdata.hasTag("WEOriginY") || nbtdata.hasTag("WEOriginZ")) {
				if(!Bukkit.getServer().getPluginManager().isPluginEnabled("WorldEdit")) {
					throw new SchematicException("Cannot load WorldEdit Schematic without WorldEdit installed");
				}
				// Legacy WorldEdit needs the world data of the first loaded world to read. Newer
				// versions use ClipboardFormats and read without a world.
				if(AuraAPI.isLegacy()) {
					try {
						Class<?> clazz = Class.forName("com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat");
						Object format = clazz.getMethod("findByFile", File.class).invoke(null, schem);
						Object reader = clazz.getMethod("getReader", InputStream.class).invoke(format, new FileInputStream(schem));
						Class<?> bukkitWorldClass = Class.forName("com.sk89q.worldedit.bukkit.BukkitWorld");
						Class<?> clipboardReaderClass = Class.forName("com.sk89q.worldedit.extent.clipboard.io.ClipboardReader");
						schematic.clipboard = clipboardReaderClass.getMethod("read", bukkitWorldClass).invoke(reader, bukkitWorldClass.getMethod("getWorldData").invoke(bukkitWorldClass.getConstructor(World.class).newInstance(Bukkit.getWorlds().get(0))));
					} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException | InstantiationException e) {
						e.printStackTrace();
						return null;
					}
				}
				else {
					try {
						Object format = Class.forName("com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats").getMethod("findByFile", File.class).invoke(null, schem);
						Object reader = format.getClass().getMethod("getReader", InputStream.class).invoke(format, new FileInputStream(schem));
						schematic.clipboard = reader.getClass().getMethod("read").invoke(reader);
						reader.getClass().getMethod("close").invoke(reader);
					} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
						e.printStackTrace();
						return null;
					}
				}
				
			}
			else {
				// Files without WorldEdit tags must carry the "Alpha" marker that save writes.
				if(!nbtdata.getString("Materials").equals("Alpha")) {
					throw new SchematicException("Schematic is not an Alpha Schematic");
				}
				// Reads the anchor that save stores as three ints.
				schematic.anchor = new BlockVector(nbtdata.getInt("AEAnchorX"), nbtdata.getInt("AEAnchorY"), nbtdata.getInt("AEAnchorZ"));
				NBTTagList<NBTTagCompound> blocks = nbtdata.getList("Blocks");
				for(NBTTagCompound block : blocks.getList()) {
					NBTTagList<NBTTagInt> pos = block.getList("Pos");
					BlockVector vector = new BlockVector(pos.get(0).get(), pos.get(1).get(), pos.get(2).get());
					Material material = Material.getMaterial(block.getString("Material"));
					NBTTagCompound tag = block.getCompound("TileEntity");
					// An empty TileEntity compound means a plain block.
					if(tag.isEmpty())
						schematic.blocks.add(schematic.new SBlock(vector, material, block.getByte("Data")));
					else
						schematic.blocks.add(schematic.new STileEntity(vector, material, block.getByte("Data"), tag));
				}
				NBTTagList<NBTTagCompound> entities = nbtdata.getList("Entities");
				for(NBTTagCompound tag : entities.getList()) {
					// Save writes entities and items into one "Entities" list. The "Item" key is
					// what sends a compound back to SItem.
					if(tag.hasTag("Item")) {
						schematic.items.add(schematic.new SItem(tag));
					}
					else {
						schematic.entities.add(schematic.new SEntity(tag));
					}
				}
			}
		}
		return schematic;
	}
	
	/**
	 * <p>Saves to a {@link File} in the Schematic format</p>
	 * 
	 * @param schem The Schematic File
	 * @return {@link boolean} Successful
	 * @throws IOException If something goes wrong during IO operations
	 * @throws SchematicException If Loaded Schematic is in WorldEdit file format
	 */
	public boolean save(File schem) throws IOException, SchematicException {
		// A WorldEdit-loaded schematic has no blocks of its own to write.
		if(this.clipboard != null) {
			throw new SchematicException("Loaded Schematic is in WorldEdit format!");
		}
		else if(!schem.getName().endsWith(".schematic") && !schem.getName().endsWith(".schem")) {
			throw new IllegalArgumentException("File extension must be a schematic");
		}
		if(schem.getAbsoluteFile().getParentFile().listFiles() == null)
			schem.mkdirs();
		// The file is recreated so the write starts from an empty file.
		if(schem.exists())
			schem.delete();
		schem.createNewFile();
		NBTTagCompound nbtdata = new NBTTagCompound();
		// These header keys are the ones load checks for this format.
		nbtdata.setString("Materials", "Alpha");
		nbtdata.setShort("Width", this.width);
		nbtdata.setShort("Height", this.height);
		nbtdata.setShort("Length", this.length);
		nbtdata.setInt("AEAnchorX", (int)anchor.getX());
		nbtdata.setInt("AEAnchorY", (int)anchor.getY());
		nbtdata.setInt("AEAnchorZ", (int)anchor.getZ());
		NBTTagList<NBTTagCompound> blocks = new NBTTagList<NBTTagCompound>();
		for(SBlock block : this.blocks) {
			// Block positions are written relative to origin, as captured.
			NBTTagCompound format = new NBTTagCompound()
			.set("Pos", block.getVector())
			.setString("Material", block.getMaterial().name())
			.setByte("Data", block.getData())
			.set("TileEntity", block instanceof STileEntity
			                   ? ((STileEntity)block).getTag()
			                   : null);
			blocks.add(format);
		}
		nbtdata.set("Blocks", blocks);
		NBTTagList<NBTTagCompound> entities = new NBTTagList<NBTTagCompound>();
		// Entities and items share one list; load separates them by the "Item" key.
		for(SEntity entity : this.entities) {
			entities.add(entity.getTag());
		}
		for(SItem item : this.items) {
			entities.add(item.getTag());
		}
		nbtdata.set("Entities", entities);
		try {
			Method write = AuraAPI.getNMSClass("NBTCompressedStreamTools").getMethod("a", AuraAPI.getNMSClass("NBTTagCompound"), OutputStream.class);
			write.invoke(null, nbtdata.NBTTagCompound, new FileOutputStream(schem));
		} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException | FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * <p>Pastes the {@link Schematic} to the Location's World</p>
	 * 
	 * @param anchor The Location
	 * @param update If block updates should occur
	 * @return boolean Successful
	 */
	public boolean paste(Location anchor, boolean update) {
		Class<?> worldEditClass;
		Class<?> sessionClass;
		Class<?> bukkitWorldClass;
		Class<?> worldClass;
		Class<?> clipboardClass;
		Class<?> holderClass;
		Class<?> operationClass;
		Class<?> operationsClass;
		Object worldedit;
		Object world;
		Object operation;
		if(anchor == null) {
			throw new IllegalArgumentException("Location may not be null");
		}
		if(this.clipboard == null) {
			// The stored anchor is relative to the capture origin, so subtracting it puts that
			// anchor on the given location. For example, stored anchor (2,0,3) pasted at
			// (100,64,200) gives origin (98,64,197), and the block stored at (0,0,0) lands at
			// (98,64,197).
			Location origin = new BlockVector(anchor).subtract(this.anchor).toLocation(anchor.getWorld());
			Block b;
			for(SBlock block : this.blocks) {
				b = block.getVector().toLocation(origin).getBlock();
				// The type is set before the tile tag is loaded, so the block holds a matching
				// tile entity when the tag is applied.
				b.setType(block.getMaterial(), update);
				if(AuraAPI.isLegacy()) {
					try {
						// Called by reflection so the class needs no compile-time reference to it.
						// A failure is printed and the paste continues.
						b.getClass().getMethod("setData", byte.class, boolean.class).invoke(b, block.getData(), update);
					} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
						e.printStackTrace();
					}
				}
				if(block instanceof STileEntity) {
					new TileEntity(b).load(((STileEntity)block).getTag());
				}
			}
			EntityBuilder builder;
			for(SEntity entity : this.entities) {
				builder = new EntityBuilder(entity.getType());
				// loadNMSTag changes the tag it gets, so it gets a copy and the stored tag keeps its
				// offsets for a later save.
				builder.loadNMSTag(NBTTagCompound.deserialize(entity.getTag().serialize()));
				// Spawns at the stored offset from the computed origin; the tag is loaded first so
				// it applies to the new entity.
				builder.spawn(entity.getVector().toLocation(origin));
			}
			for(SItem item : this.items) {
				// The item is dropped with its stored stack, then the rest of its tag is applied.
				builder = new EntityBuilder(origin.getWorld().dropItem(item.getVector().toLocation(origin), item.getItemStack()));
				builder.loadNMSTag(NBTTagCompound.deserialize(item.getTag().serialize()));
			}
			return true;
		}
		try {
			worldEditClass = Class.forName("com.sk89q.worldedit.WorldEdit");
			sessionClass = Class.forName("com.sk89q.worldedit.EditSession");
			bukkitWorldClass = Class.forName("com.sk89q.worldedit.bukkit.BukkitWorld");
			worldClass = Class.forName("com.sk89q.worldedit.world.World");
			clipboardClass = Class.forName("com.sk89q.worldedit.extent.clipboard.Clipboard");
			holderClass = Class.forName("com.sk89q.worldedit.session.ClipboardHolder");
			operationClass = Class.forName("com.sk89q.worldedit.function.operation.Operation");
			operationsClass = Class.forName("com.sk89q.worldedit.function.operation.Operations");
			worldedit = worldEditClass.getMethod("getInstance").invoke(null);
			world = bukkitWorldClass.getConstructor(World.class).newInstance(anchor.getWorld());
			// Legacy WorldEdit builds the paste with WorldData and BlockVector; newer versions use
			// BlockVector3 and an edit session made from the world.
			if(AuraAPI.isLegacy()) {
				Class<?> worldDataClass = Class.forName("com.sk89q.worldedit.world.registry.WorldData");
				Class<?> vectorClass = Class.forName("com.sk89q.worldedit.BlockVector");
				Object session = worldedit.getClass().getMethod("getEditSessionFactory").invoke(worldedit);
				Object holder = holderClass.getConstructor(clipboardClass, worldDataClass).newInstance(this.clipboard, bukkitWorldClass.getMethod("getWorldData").invoke(world));
				Object builder = holder.getClass().getMethod("createPaste", sessionClass, worldDataClass).invoke(holder, session, bukkitWorldClass.getMethod("getWorldData").invoke(world));
				builder = builder.getClass().getMethod("to", vectorClass).invoke(builder, vectorClass.getMethod("toBlockPoint", int.class, int.class, int.class).invoke(null, anchor.getBlockX(), anchor.getBlockY(), anchor.getBlockZ()));
				// Air in the clipboard is skipped, so existing blocks under it stay.
				builder = builder.getClass().getMethod("ignoreAirBlocks", boolean.class).invoke(builder, true);
				operation = builder.getClass().getMethod("build").invoke(builder);
			}
			else {
				Class<?> vectorClass = Class.forName("com.sk89q.worldedit.math.BlockVector3");
				Object session = worldedit.getClass().getMethod("newEditSession", worldClass).invoke(worldedit, world);
				Object holder = holderClass.getConstructor(clipboardClass).newInstance(this.clipboard);
				Object builder = holder.getClass().getMethod("createPaste", sessionClass).invoke(holder, session);
				builder = builder.getClass().getMethod("to", vectorClass).invoke(builder, vectorClass.getMethod("at", int.class, int.class, int.class).invoke(null, anchor.getBlockX(), anchor.getBlockY(), anchor.getBlockZ()));
				builder = builder.getClass().getMethod("ignoreAirBlocks", boolean.class).invoke(builder, true);
				operation = builder.getClass().getMethod("build").invoke(builder);
			}
			// Nothing is placed until the operation is completed here.
			operationsClass.getMethod("complete", operationClass).invoke(null, operation);
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * <p>Returns the Block (if present, otherwise null) at the specified location in the {@link Schematic}</p>
	 * 
	 * @param x X Coordinate
	 * @param y Y Coordinate
	 * @param z Z Coordinate
	 * @return Block Block (if present, otherwise null) in the {@link Schematic}
	 */
	public SBlock getBlock(int x, int y, int z) {
		// Coordinates are relative to the capture origin, not world positions.
		return getBlock(new BlockVector(x, y, z));
	}
	
	/**
	 * <p>Returns the Block (if present, otherwise null) at the specified location in the {@link Schematic}</p>
	 * 
	 * @param vector The BlockVector
	 * @return Block (if present, otherwise null) in the {@link Schematic}
	 */
	public SBlock getBlock(BlockVector vector) {
		// Linear search over all blocks; the first block with an equal vector is returned.
		for(SBlock block : this.blocks) {
			if(block.getVector().equals(vector)) {
				return block;
			}
		}
		return null;
	}
	
	/**
	 * <p>Returns the {@link List} of blocks in this {@link Schematic}</p>
	 * 
	 * @return {@link List} The Blocks
	 */
	public List<SBlock> getBlocks() {
		// Returns the live list, so changes alter what save and paste use.
		return this.blocks;
	}
	
	/**
	 * <p>Returns the {@link List} of entities in this {@link Schematic}</p>
	 * 
	 * @return {@link List} The Entities
	 */
	public List<SEntity> getEntities() {
		return this.entities;
	}
	
	/**
	 * <p>Returns the {@link List} of Dropped Items in this {@link Schematic}</p>
	 * 
	 * @return {@link List} The Dropped Items
	 */
	public List<SItem> getItems() {
		return this.items;
	}
	
}
