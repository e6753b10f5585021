// Stand-in for the Minecraft server: loads the plugin as plugin.yml names it, then runs console commands.
package server;

import java.io.File;
import java.util.Arrays;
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
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("."));
        printRecipes();
        Scanner lines = new Scanner(System.in);
        while (lines.hasNextLine()) {
            String[] words = lines.nextLine().trim().split(" +");
            if (words[0].equals("stop")) {
                break;
            }
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(new StandInServer(), words[0], Arrays.copyOfRange(words, 1, words.length));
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
