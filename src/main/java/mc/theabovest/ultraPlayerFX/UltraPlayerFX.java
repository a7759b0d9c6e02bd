/*
 * Main plugin class. On enable it registers itself as both executor and tab completer for the fx
 * command and writes the default config. It routes each /fx call by its first argument to the
 * Weather, Time or version handlers. Weather and time need a player sender and the use permission
 * before their handler runs, and the handlers then apply their own narrower permissions. Tab
 * completion offers the same subcommand and keyword lists the handlers accept, filtered by the
 * typed prefix.
 */
package mc.theabovest.ultraPlayerFX;

import java.util.List;

import mc.theabovest.ultraPlayerFX.Commands.ConsoleVersion;
import mc.theabovest.ultraPlayerFX.Commands.Time;
import mc.theabovest.ultraPlayerFX.Commands.Version;
import mc.theabovest.ultraPlayerFX.Commands.Weather;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class UltraPlayerFX extends JavaPlugin implements CommandExecutor, TabCompleter {
//  CODE RUN WHEN PLUGIN ENABLED
    @Override
    public void onEnable() {
        getLogger().info("\u001B[36mLaunching UltraPlayerFX Plugin\u001B[0m");
        // Registering this one instance for both roles means onCommand and onTabComplete below
        // handle every fx invocation.
        getCommand("fx").setExecutor(this);
        getCommand("fx").setTabCompleter(this);
        // saveDefaultConfig writes the bundled config.yml into the data folder only when no file
        // is there yet, so edited messages under logs survive restarts.
        saveDefaultConfig();
        // ANSI escape sequences switch color before each banner line; the final reset stops the
        // color from carrying into later log lines.
        getLogger().info("\u001B[31m"+
                "\n ____ ___.__   __               __________.__                           _______________  ___"+
                "\n"+"\u001B[1;33m"+"|    |   \\  |_/  |_____________ \\______   \\  | _____  ___.__. __________\\_   _____/\\   \\/  /" +
                "\n"+"\u001B[32m"+"|    |   /  |\\   __\\_  __ \\__  \\ |     ___/  | \\__  \\<   |  |/ __ \\_  __ \\    __)   \\     / " +
                "\n"+"\u001B[1;34m"+"|    |  /|  |_|  |  |  | \\// __ \\|    |   |  |__/ __ \\\\___  \\  ___/|  | \\/     \\    /     \\ " +
                "\n"+"\u001B[35m"+"|______/ |____/__|  |__|  (____  /____|   |____(____  / ____|\\___  >__|  \\___  /   /___/\\  \\" +
                "\n"+"\u001B[1;36m"+"                               \\/                   \\/\\/         \\/          \\/          \\_/"+"\u001B[0m");
        getLogger().info("\u001B[36mUltraPlayerFX plugin launched successfully.\u001B[0m");

    }
//  CODE RUN WHEN PLUGIN DISABLED
    @Override
    public void onDisable() {
        getLogger().info("\u001B[1;31m"+
                "\n ____ ___.__   __               __________.__                           _______________  ___" +
                "\n" + "\u001B[33m" + "|    |   \\  |_/  |_____________ \\______   \\  | _____  ___.__. __________\\_   _____/\\   \\/  /" +
                "\n" + "\u001B[1;32m" + "|    |   /  |\\   __\\_  __ \\__  \\ |     ___/  | \\__  \\<   |  |/ __ \\_  __ \\    __)   \\     / " +
                "\n" + "\u001B[34m" + "|    |  /|  |_|  |  |  | \\// __ \\|    |   |  |__/ __ \\\\___  \\  ___/|  | \\/     \\    /     \\ " +
                "\n" + "\u001B[1;35m" + "|______/ |____/__|  |__|  (____  /____|   |____(____  / ____|\\___  >__|  \\___  /   /___/\\  \\" +
                "\n" + "\u001B[36m" + "                               \\/                   \\/\\/         \\/          \\/          \\_/"+"\u001B[0m");
        getLogger().info("\u001B[36mTurning off UltraPlayerFX Plugin\u001B[0m");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare /fx prints usage; returning true keeps Bukkit from also sending the command's
        // declared usage string.
        if (args.length == 0) {
            sender.sendMessage("Usage: /fx <weather|time|version>");
            return true;
        }

        // Lowercasing makes subcommands ignore case, so "/fx TIME" reaches the time case.
        String sub = args[0].toLowerCase();
        Player player = null;

        // Only weather and time need a Player, so player stays null for other subcommands; the
        // switch uses it only in those two cases, which this guard covers.
        if (sub.equals("weather") || sub.equals("time")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                return true;
            }
            player = (Player) sender;
        }

        switch (sub) {
            case "weather":
                // The general use permission gates both handlers; each handler then checks its own
                // permission, so a player needs both.
                if (player.hasPermission("ultraplayerfx.permissions.use") ) {
                    Weather.handle(this, player, args);
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use /fx commands.");
                }
            break;
            case "time":
                if (player.hasPermission("ultraplayerfx.permissions.use") ) {
                    Time.handle(this, player, args);
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use /fx commands.");
                }
            break;
            case "version":
                // Players get a chat message, and other senders such as the console get an
                // ANSI-colored log line instead; version needs no permission.
                if (sender instanceof Player) {
                    Version.handle(sender, this);
                }else {
                    ConsoleVersion.handle(this);
                }
                break;
            default:
                sender.sendMessage(ChatColor.RED + "Unknown subcommand");
        }

        // Always true, so problems are reported only through the messages sent above.
        return true;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // args holds what has been typed so far; with one entry the subcommand is being completed,
        // so "t" offers time.
        if (args.length == 1) {
            return List.of("weather", "time", "version").stream()
                    .filter(sub -> sub.startsWith(args[0].toLowerCase()))
                    .toList();
        } else if (args.length == 2) {
            // A first word with no case here, such as version, falls through to the empty list
            // below, so nothing is suggested after it.
            switch (args[0].toLowerCase()) {
                case "weather":
                    return List.of("help", "clear", "rain", "storm", "auto").stream()
                            .filter(option -> option.startsWith(args[1].toLowerCase()))
                            .toList();
                case "time":
                    return List.of("help", "custom", "day", "noon", "night", "midnight", "auto").stream()
                            .filter(option -> option.startsWith(args[1].toLowerCase()))
                            .toList();
            }
        }
        // An empty list, not null, stops Bukkit from falling back to suggesting online player
        // names.
        return List.of();
    }
}
