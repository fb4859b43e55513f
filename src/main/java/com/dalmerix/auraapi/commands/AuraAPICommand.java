/*
 * Handles the auraapi command and its tab completion for senders with the auraapi permission. The
 * arguments player texture followed by a name send back the raw textures property value of that
 * player's profile, looked up through AuraAPI.getProfile. No arguments, or an unknown first
 * argument, print a three-line help block built from the alias used. Tab completion walks the same
 * three argument positions, offering stored player names at the third, then sorts and filters by
 * what is being typed.
 */
package com.dalmerix.auraapi.commands;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.AuraAPIPlugin;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class AuraAPICommand implements CommandExecutor, TabCompleter
{
	private AuraAPIPlugin plugin = AuraAPIPlugin.getPlugin();
	
	/**
	 * Always returns true, so Bukkit never prints the command's usage text and each path sends its
	 * own message. player with no second word, or with a second word other than texture, sends
	 * nothing.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(sender.hasPermission("auraapi"))
		{
			if(args.length >= 1)
			{
				if(args[0].equalsIgnoreCase("player"))
				{
					if(args.length >= 2)
					{
						if(args[1].equalsIgnoreCase("texture"))
						{
							// Without a third word the texture branch silently does nothing.
							if(args.length >= 3 && plugin.getServer().getOfflinePlayer(args[2]) != null)
							{
								// Sends the raw value of the first "textures" property of the
								// player's profile; a player who is not online, or has no
								// texture, gets no profile or an empty property list.
								GameProfile profile = AuraAPI.getProfile(plugin.getServer().getOfflinePlayer(args[2]));
								if(profile != null && !profile.getProperties().get("textures").isEmpty())
								{
									// Only the first of possibly several textures properties is
									// sent, uncoloured, so the value can be copied as is.
									sender.sendMessage(profile.getProperties().get("textures").toArray(new Property[0])[0].getValue());
								}
								else
								{
									sender.sendMessage(AuraAPI.color("&cThis player has no texture!"));
								}
							}
						}
					}
				}
				else
				{
					// Any first word other than player falls through to help; label keeps the
					// alias typed, so /aa shows /aa player texture <player>.
					sender.sendMessage(AuraAPI.color("&b-------  &3&lAuraAPI  &b-------"));
					sender.sendMessage(AuraAPI.color("&9/" + label + " player texture <player> &7- &fGives you the texture id of a player."));
					sender.sendMessage(AuraAPI.color("&b---------------------------------"));
				}
			}
			else
			{
				sender.sendMessage(AuraAPI.color("&b-------  &3&lAuraAPI  &b-------"));
				sender.sendMessage(AuraAPI.color("&9/" + label + " player texture <player> &7- &fGives you the texture id of a player."));
				sender.sendMessage(AuraAPI.color("&b---------------------------------"));
			}
		}
		else
		{
			sender.sendMessage(AuraAPI.color("&cYou do not have the permission to execute this command!"));
		}
		return true;
	}
	
	/**
	 * Returns null for another command or a sender without auraapi, which leaves Bukkit to its
	 * default completion; otherwise the list may be empty.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args)
	{
		if(command.getName().equalsIgnoreCase("auraapi"))
		{
			if(sender.hasPermission("auraapi"))
			{
				ArrayList<String> subCommands = new ArrayList<String>();
			      
		        if(args.length == 1) 
		        {
		        	if(sender.hasPermission("auraapi.player")) 
				    {
		        		subCommands.add("player");
				    }
		        }
		        else if(args.length == 2) 
		        {
		        	if(args[0].equalsIgnoreCase("player")) 
				    {
		        		if(sender.hasPermission("auraapi.player.texture")) 
					    {
		        			subCommands.add("texture");
					    }
				    } 
		        }
		        else if(args.length == 3 && args[0].equalsIgnoreCase("player")) 
		        {
		        	if(sender.hasPermission("auraapi.player.texture")) 
				    {
		        		if(args[1].equalsIgnoreCase("texture")) 
					    {
		        			for(OfflinePlayer p : Bukkit.getServer().getOfflinePlayers())
		        			{
		        				// A stored player whose name is unknown has none to suggest.
		        				if(p.getName() != null)
		        				{
		        					subCommands.add(p.getName());
		        				}
		        			}
					    }
				    }
		        }
	
		        Collections.sort(subCommands);
	
		        // Iterates over a copy because removing from the list being iterated would throw
		        // ConcurrentModificationException. Matching ignores case: typing Pl keeps player,
		        // and an empty last argument keeps everything.
		        for(String cmd : new ArrayList<String>(subCommands)) 
		        {
		            if(!cmd.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) 
		            {
		                subCommands.remove(cmd);
		            }
		        }
	
		        return subCommands;
			}
		}
		
		return null;
		
	}
}
