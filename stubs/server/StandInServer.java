// Stand-in for the Minecraft server.
package server;

import java.io.File;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public static JavaPlugin load(File serverFolder) throws Exception {
        Map<String, ?> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File(serverFolder, "plugins/" + plugin.name);
        ((Map<String, ?>) description.get("commands")).keySet().forEach(command -> plugin.commands.put(command, new PluginCommand()));
        // Calls only onEnable; a real server calls onLoad first.
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("."));
        printRecipes();
        Scanner lines = new Scanner(System.in);
        while (lines.hasNextLine()) {
            String name = lines.nextLine().trim().split(" +")[0];
            if (name.equals("stop")) {
                break;
            }
            PluginCommand command = plugin.getCommand(name);
            if (command != null) {
                // Passes no arguments, unlike a real server, which hands over the words after the
                // command name.
                command.execute(new StandInServer(), name, new String[0]);
                printRecipes();
            }
        }
        plugin.onDisable();
        printRecipes();
    }

    private static void printRecipes() {
        System.out.println("Recipe book: " + Bukkit.recipes.size() + " recipe(s)");
        Bukkit.recipes.values().forEach(System.out::println);
    }
}
