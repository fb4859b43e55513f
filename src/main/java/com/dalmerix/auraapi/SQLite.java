/*
 * Keeps one JDBC connection to a SQLite file per plugin in a static map and offers helpers on it.
 * createConnection must run first for a plugin, because getConnection, closeConnection and
 * createTable all look the connection up in that map.
 */
package com.dalmerix.auraapi;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

public class SQLite
{
  private static Map<Plugin, Connection> connections = new ConcurrentHashMap<>();
  
  public static Connection createConnection(Plugin plugin)
  {
    try
    {
      // The file is database.db inside the plugin's data folder. Only the folder is created here;
      // SQLite creates the file itself when the connection opens.
      String path = plugin.getDataFolder().getAbsolutePath() + File.separator + "database.db";
      File database = new File(path);
      if (!database.exists()) {
        database.getParentFile().mkdirs();
      }
      try
      {
        // A missing driver class is only printed, and the connection attempt below still runs.
        Class.forName("org.sqlite.JDBC");
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
      connections.put(plugin, DriverManager.getConnection("jdbc:sqlite:" + path));
      plugin.getLogger().info("Connected to internal database!");
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      plugin.getLogger().severe("Failed to connect to internal database!");
      plugin.getServer().getPluginManager().disablePlugin(plugin);
    }
    // After a failure the plugin has been disabled, and the return is whatever the map holds for
    // it, which is null if it never connected.
    return connections.get(plugin);
  }
  
  public static void closeConnection(Plugin plugin)
  {
    if (connections.get(plugin) == null)
      return;
    try
    {
      // The entry is removed before closing, so it leaves the map even when close fails.
      connections.remove(plugin).close();
    }
    catch (SQLException e)
    {
      plugin.getLogger().severe("Failed to close connection to database");
    }
  }
  
  public static Connection getConnection(Plugin plugin)
  {
    return connections.get(plugin);
  }
  
  public static boolean createTable(Plugin plugin, String name, String... columns)
  {
    // Looks for a table of that name in sqlite_master. This requires createConnection to have run
    // for the plugin.
    try (Statement statement = connections.get(plugin).createStatement(); ResultSet result = statement.executeQuery(String.format("SELECT name FROM sqlite_master WHERE type = 'table' AND name = '%s';", name)))
    {
      if (!result.next()) {
        try (Statement create = connections.get(plugin).createStatement())
        {
          // Every table gets an id INTEGER PRIMARY KEY column first. For nbt_tags with uuid TEXT
          // and tag TEXT, this builds CREATE TABLE nbt_tags (id INTEGER PRIMARY KEY, uuid TEXT,
          // tag TEXT);
          create.executeUpdate(String.format("CREATE TABLE %s (id INTEGER PRIMARY KEY, %s);", name, String.join(", ", columns)));
        }
        catch (SQLException e)
        {
          e.printStackTrace();
          plugin.getLogger().severe(String.format("Failed to create table, %s!", name));
          return false;
        }
        return true;
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    // Returns true only when the table was created by this call; an existing table or any failure
    // gives false.
    return false;
  }
}
