/*
 * Stand-in for the Minecraft server (a host that is not rebuilt here): it does the host's part for
 * one plugin and no more. It loads the plugin from its plugin.yml, enables it, runs the lines typed
 * at its console as the console or as its one player, and disables the plugin on "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final World world = new World();
    public final Player player;
    private final PrintStream out;
    private final CommandSender console;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPlugin plugin;

    /** Loads the plugin in pluginFile (a jar or a classes folder), with its data folder in pluginsFolder, and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer(File pluginFile, File pluginsFolder, String playerName, PrintStream out) throws Exception {
        this.out = out;
        console = out::println;
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yaml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yaml = new Yaml().load(in);
        }
        String name = (String) yaml.get("name");
        for (String label : ((Map<String, Object>) yaml.get("commands")).keySet()) {
            commands.put(label, new PluginCommand());
        }
        Map<String, Object> permissionDefaults = new HashMap<>();
        ((Map<String, Map<String, Object>>) yaml.get("permissions"))
                .forEach((permission, entry) -> permissionDefaults.put(permission, entry.get("default")));
        player = new Player(playerName, world, permissionDefaults, out);
        plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(yaml), logger(name), new File(pluginsFolder, name), commands);
        plugin.onEnable();
    }

    /** A logger that prints to the console with the plugin's name in front. */
    private Logger logger(String name) {
        Logger logger = new Logger(name, null) {
        };
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /**
     * Runs one typed line: "/..." is typed by the player, anything else at the console. A line that
     * ends with a Tab asks for the completions of what stands before it.
     */
    public void dispatch(String line) {
        boolean tab = line.endsWith("\t");
        boolean byPlayer = line.startsWith("/");
        String[] words = line.substring(byPlayer ? 1 : 0, line.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
        CommandSender sender = byPlayer ? player : console;
        PluginCommand command = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command != null && tab) {
            out.println(command.tabComplete(sender, words[0], args));
        } else if (command != null) {
            command.execute(sender, words[0], args);
        } else if (byPlayer || tab) {
            sender.sendMessage("Unknown command");
        } else {
            serverCommand(words);
        }
    }

    /** The console's own commands: operator status, the player's permissions and the world's time and weather. */
    private void serverCommand(String[] words) {
        String line = String.join(" ", words);
        // No player name follows op here, unlike the game's op command, which names the player.
        if (line.equals("op") || line.equals("deop")) {
            player.setOp(line.equals("op"));
        } else if (line.matches("perm \\S+ (true|false)")) {
            player.setPermission(words[1], Boolean.parseBoolean(words[2]));
        } else if (line.matches("time set \\d+")) {
            world.setTime(Long.parseLong(words[2]));
        } else if (line.matches("weather (clear|rain|thunder)")) {
            world.setStorm(!words[1].equals("clear"));
            world.setThundering(words[1].equals("thunder"));
        } else {
            console.sendMessage("Unknown command");
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Arguments: the plugin jar, then the player's name (Steve when none is given). */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]), new File("plugins"), args.length > 1 ? args[1] : "Steve", System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.dispatch(line);
            }
        }
        server.stop();
    }
}
