/*
 * Creates and removes holograms through whichever of HolographicDisplays or CMI a plugin has
 * chosen. setProvider records that choice per plugin and must run before createHologram, which
 * returns null for a plugin without one. Created holograms go into one static map keyed by their
 * base location and shared by all plugins, so getHologram and removeHologram find them by location
 * alone; the file-backed overload also appends a text record to a YAML list.
 */
package com.dalmerix.auraapi.external;

import com.Zrips.CMI.CMI;
import com.Zrips.CMI.Modules.Holograms.CMIHologram;
import com.dalmerix.auraapi.AuraAPI;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class HologramAPI
{
	/**
	 * Holds only the two names set by setProvider; a plugin missing here gets no holograms.
	 */
	private static Map<Plugin, String> provider = new ConcurrentHashMap<Plugin, String>();
	
	/**
	 * This starts the hologram API and uses the so called "provider"
	 * 
	 * @param enabled boolean if hologram api should be enabled
	 * @param prefered hologramplugin which should be used
	 * @return returns uses hologram provider
	 */
	public static String setProvider(Plugin plugin, boolean enabled, String prefered)
	{
		// Disabling returns null but keeps a provider set earlier, while an enabled call clears it
		// first, so a failed lookup leaves the plugin with none.
		if(!enabled)
		{
			return null;
		}
		
		if(HologramAPI.provider.containsKey(plugin))
		{
			HologramAPI.provider.remove(plugin);
		}
		
		String provider = null;
		// With Auto, HolographicDisplays wins when both are enabled; any other value must name an
		// enabled plugin and be one of the two supported names, ignoring case.
		if(prefered.equalsIgnoreCase("Auto"))
		{
			if(Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays"))
			{
				provider = "HolographicDisplays";
			}
			else if(Bukkit.getPluginManager().isPluginEnabled("CMI"))
			{
				provider = "CMI";
			}
			else
			{
				plugin.getLogger().severe("There is no valid hologram provider!");
			}
		}
		else
		{
			if(Bukkit.getPluginManager().isPluginEnabled(prefered))
			{
				if(prefered.equalsIgnoreCase("HolographicDisplays"))
				{
					provider = "HolographicDisplays";
				}
				else if(prefered.equalsIgnoreCase("CMI"))
				{
					provider = "CMI";
				}
				else
				{
					plugin.getLogger().severe("There is no valid hologram provider!");
				}
			}
			else
			{
				plugin.getLogger().severe("There is no valid hologram provider!");
			}
		}
		
		if(provider != null)
		{
			HologramAPI.provider.put(plugin, provider);
		}
		
		return provider;
	}
	
	/**
	 * Keyed by the location passed in, before offsets are added, so two holograms offset
	 * differently from one base location cannot both be stored.
	 */
	private static Map<Location, Object> holograms = new ConcurrentHashMap<Location, Object>();
	
	public static Object getHologram(Location loc)
	{
		return holograms.get(loc);
	}
	public static Map<Location, Object> getHolograms()
	{
		return holograms;
	}
	
	public static Object createHologram(Plugin plugin, Location loc, double offsetX, double offsetY, double offsetZ, String name, List<String> lines)
	{
		if(provider.get(plugin) != null && name != null && loc != null)
		{
			// An existing hologram at loc is returned unchanged, even if another plugin made it or
			// its lines differ.
			if(holograms.get(loc) != null)
			{
				return holograms.get(loc);
			}
			
			Object hologram = null;
			
			if(provider.get(plugin).equals("HolographicDisplays"))
			{
				Hologram holo = HologramsAPI.createHologram(plugin, loc.clone().add(offsetX, offsetY, offsetZ));
				// Only HolographicDisplays lines go through AuraAPI.color; CMI receives the list
				// as given.
				for(String s : lines)
				{
					holo.appendTextLine(AuraAPI.color(s));
				}
				hologram = holo;
			}
			else if(provider.get(plugin).equals("CMI"))
			{
				// For name shop in world world at 10.0, 64.0, -5.0 this gives
				// shop_world-10.0-64.0--5.0, so same-named holograms at different spots differ.
				CMIHologram holo = new CMIHologram(name + "_" + loc.getWorld().getName() + "-" + loc.getX() + "-" + loc.getY() + "-" + loc.getZ(), loc.clone().add(offsetX, offsetY, offsetZ));
				holo.setLines(lines);
				CMI.getInstance().getHologramManager().addHologram(holo);
				holo.update();
				hologram = holo;
			}
			
			if(hologram != null)
			{
				holograms.put(loc, hologram);
			}
			
			return hologram;
		}
		return null;
	}
	
	public static Object createHologram(Plugin plugin, File file, String path, Location loc, double offsetX, double offsetY, double offsetZ, String name, List<String> lines)
	{
		Object hologram = createHologram(plugin, loc, offsetX, offsetY, offsetZ, name, lines);
		
		if(file != null)
		{
			// Appended whether or not a hologram was made; the same example reads
			// shop;world,10.0,64.0,-5.0, and repeated calls add repeated entries.
			String holoFormat = name + ";" + loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ();
			
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			List<String> holoData = config.getStringList(path);
			
			holoData.add(holoFormat);
			
			config.set(path, holoData);
			try
			{
				config.save(file);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return hologram;
	}
	
	/**
	 * Deletion goes through the provider that made the hologram, whichever plugin asks; the map
	 * entry is dropped and true returned whenever loc was present.
	 */
	public static boolean removeHologram(Plugin plugin, Location loc)
	{
		if(loc != null && holograms.containsKey(loc))
		{
			// Each type is only tested while its plugin is enabled, as its classes may be missing.
			if(Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays") && holograms.get(loc) instanceof Hologram)
			{
				((Hologram) holograms.get(loc)).delete();
			}
			else if(Bukkit.getPluginManager().isPluginEnabled("CMI") && holograms.get(loc) instanceof CMIHologram)
			{
				CMI.getInstance().getHologramManager().removeHolo((CMIHologram) holograms.get(loc));
			}
			holograms.remove(loc);
			return true;
		}
		return false;
	}
}
