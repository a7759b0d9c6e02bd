/*
 * Handles the time subcommand of /fx for one player. It first checks permission. With no keyword
 * it reports the player's own clock next to the world clock, and with "help" it lists the
 * keywords. Otherwise it pins the player's client-side time to a preset or custom tick value, or
 * releases it back to the world. After each change, sendConfigMessage builds the confirmation from
 * config entries under logs.time.<keyword>, so config.yml controls the wording.
 */
package mc.theabovest.ultraPlayerFX.Commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Time {

        /** Handle the handling for the time command executions.
        * "plugin" for taking data from another class.
        * "player" for player onwith this command
        * "args" for grab the command arguments
         */
        public static void handle(JavaPlugin plugin, Player player, String[] args) {

            // When a player does not have permission to change their own time
            if (!player.hasPermission("ultraplayerfx.permissions.time")) {
                // This check comes after the general use permission that the caller checks before
                // reaching handle, so a player needs both.
                player.sendMessage(ChatColor.RED + "You do not have permission to change local time.");
                return;
            }
            // When no arguments after "fx" command is provided
            if (args.length < 2) {
                // args[0] is the subcommand word "time", so a length below 2 means no keyword
                // followed it; for example, "/fx time" gives args of length 1.
                long playerTime = player.getPlayerTime();
                long serverTime = player.getWorld().getTime();

                // A relative player time follows the world clock, so "auto" is shown instead of a
                // number; a pinned time shows its tick count.
                player.sendMessage(ChatColor.AQUA+"\nYour Time Status:\n"+ChatColor.YELLOW+"Local Time: "
                        + (player.isPlayerTimeRelative() ? "auto" : playerTime)+"\n" +ChatColor.YELLOW+"Server Time: " + serverTime);
                return;
            }
            // help
            if (args[1].equalsIgnoreCase("help")) {
                player.sendMessage(
                        ChatColor.AQUA + "Time Commands:\n" +
                                ChatColor.YELLOW + "/fx time day - Set your local time to day\n" +
                                ChatColor.YELLOW + "/fx time night - Set your local time to night\n" +
                                ChatColor.YELLOW + "/fx time midnight - Set your local time to midnight\n" +
                                ChatColor.YELLOW + "/fx time noon - Set your local time to noon\n" +
                                ChatColor.YELLOW + "/fx time custom <ticks> - Set your local time to custom ticks\n" +
                                ChatColor.YELLOW + "/fx time auto - Sync with the server's time"
                );
                return;
            }
            // Normal time
            switch (args[1].toLowerCase()) {
                // Matching ignores case because of the toLowerCase above, so "DAY" also lands
                // here. Passing false as the relative flag pins the clock at the given tick
                // instead of offsetting it from world time, so it stays there until auto resets
                // it.
                case "day":
                    player.setPlayerTime(1000, false);
                    sendConfigMessage(plugin, player, "logs.time.day", "day");
                    break;
                case "night":
                    player.setPlayerTime(13000, false);
                    sendConfigMessage(plugin, player, "logs.time.night", "night");
                    break;
                case "midnight":
                    player.setPlayerTime(18000, false);
                    sendConfigMessage(plugin, player, "logs.time.midnight", "midnight");
                    break;
                case "noon":
                    player.setPlayerTime(6000, false);
                    sendConfigMessage(plugin, player, "logs.time.noon", "noon");
                    break;
                case "auto":
                    // resetPlayerTime drops the pinned value, and the player follows the world
                    // clock again, which the status view reports as auto.
                    player.resetPlayerTime();
                    sendConfigMessage(plugin, player, "logs.time.auto", "auto");
                    break;
                case "custom":
                    // Custom values need a second, narrower permission on top of the time
                    // permission.
                    if (!player.hasPermission("ultraplayerfx.permissions.time.custom")) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to change local time to custom.");
                        return;
                    }else if(args.length >= 3) {
                        try {
                            // Any value that Long accepts is passed through, including negative or
                            // very large numbers, while text such as "abc" or "1.5" lands in the
                            // catch. The raw argument text, not the parsed number, is echoed back,
                            // so "0100" is shown as 0100.
                            long ticks = Long.parseLong(args[2]);
                            player.setPlayerTime(ticks, false);
                            sendConfigMessage(plugin, player, "logs.time.custom", args[2]);
                        } catch (NumberFormatException e) {
                            player.sendMessage(ChatColor.RED + "Invalid time format. Please enter a number.");
                        }
                    }else {
                        player.sendMessage(ChatColor.RED + "Usage: /time custom <time>");
                    }
                    break;
                default:
                    player.sendMessage(ChatColor.RED + "Unknown time subcommand. Use /fx time help");
                    break;
            }
        }
    /**
     *  Configuration logic for custom logging using config.yml file
     * */
    private static void sendConfigMessage(JavaPlugin plugin, Player player, String path, String value) {
        // Each keyword reads three keys under its path, for example logs.time.day.prefix, .suffix
        // and .out. A missing prefix falls back to the green default, a missing suffix to empty,
        // and a missing out to true.
        String prefix = plugin.getConfig().getString(path + ".prefix", "&aYour local time set to ");
        String suffix = plugin.getConfig().getString(path + ".suffix", "");
        boolean showValue = plugin.getConfig().getBoolean(path +".out", true);

        // '&' codes from the config become chat color codes, so "&a" in config.yml shows as green.
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        suffix = ChatColor.translateAlternateColorCodes('&', suffix);
        // With out set to false, the value is left out, and only the prefix and suffix follow the
        // bracketed plugin tag.
        if(showValue){
            player.sendMessage(ChatColor.DARK_PURPLE + "["+ChatColor.YELLOW+"UltraPlayerFX"+ChatColor.DARK_PURPLE+"] " +prefix + value + suffix);
        }else {
            player.sendMessage(ChatColor.DARK_PURPLE + "["+ChatColor.YELLOW+"UltraPlayerFX"+ChatColor.DARK_PURPLE+"] " +prefix + suffix);
        }
    }
}
