/*
 * Handles the weather subcommand of /fx for one player. It checks permission, shows a status
 * report when no keyword is given, and lists the keywords for "help". Otherwise it sets a
 * client-only weather override or resets it. Confirmations come from config entries under
 * logs.weather.<keyword> through sendConfigMessage, and color translates '&' codes in the fixed
 * messages.
 */
package mc.theabovest.ultraPlayerFX.Commands;

import mc.theabovest.ultraPlayerFX.UltraPlayerFX;

import org.bukkit.ChatColor;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Weather {

    /**
     * Handle the handling for the weather command executions.
     * "plugin" for taking data from another class.
     * "player" for player onwith this command
     * "args" for grab the command arguments
     */
    public static void handle(UltraPlayerFX plugin, Player player, String[] args) {
        if (!player.hasPermission("ultraplayerfx.permissions.weather")) {
            player.sendMessage(color("&cYou do not have permission to change local weather."));
            return;
        }

        // args[0] holds "weather", so with fewer than two entries no keyword was given and only
        // the status is shown.
        if (args.length < 2) {
            WeatherType playerWeather = player.getPlayerWeather();
            World world = player.getWorld();
            String serverWeather;

            // Thunder is checked first, so a world that is both thundering and storming is
            // reported as storm rather than rain.
            if (world.isThundering()) {
                serverWeather = "storm";
            } else if (world.hasStorm()) {
                serverWeather = "rain";
            } else {
                serverWeather = "clear";
            }

            // A null player weather means no override is set and "auto" is printed; otherwise the
            // WeatherType name is lowercased, so DOWNFALL becomes downfall.
            player.sendMessage(color("&b\nYour Weather Status:\n&eLocal Weather: "+(playerWeather != null ? playerWeather.name().toLowerCase() : "auto")+"\n"+"&eServer Weather: "+serverWeather));
            return;
        }

        if(args[1].equalsIgnoreCase("help")){
            player.sendMessage(color("&bWeather Commands:\n&e/fx weather clear &7- Clear your local weather\n&e/fx weather rain &7- Set your local weather to rain\n&e/fx weather storm &7- Set your local weather to a thunderstorm\n&e/fx weather auto &7- Sync with the server's weather"));
            return;
        }

        switch (args[1].toLowerCase()) {
            case "clear":
                // setPlayerWeather changes only what this player sees; the world's weather and
                // other players are unaffected.
                player.setPlayerWeather(WeatherType.CLEAR);
                sendConfigMessage(plugin, player, "logs.weather.clear", "clear");
                break;
            case "rain":
                player.setPlayerWeather(WeatherType.DOWNFALL);
                sendConfigMessage(plugin, player, "logs.weather.rain", "rain");
                break;
            case "storm":
                player.setPlayerWeather(WeatherType.DOWNFALL);
                sendConfigMessage(plugin, player, "logs.weather.storm", "storm");
                break;
            case "auto":
                // Removing the override makes getPlayerWeather return null again, which the status
                // view shows as auto.
                player.resetPlayerWeather();
                sendConfigMessage(plugin, player, "logs.weather.auto", "auto");
                break;
            default:
                player.sendMessage(color("&cUnknown weather subcommand. Use &e/fx weather help"));
                break;
        }
    }

    /**
     * Turns '&' followed by a color or format code into the chat color character, so "&c" becomes
     * red; other '&' characters stay as they are.
     */
    private static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     *  Configuration logic for custom logging using config.yml file
     * */
    private static void sendConfigMessage(JavaPlugin plugin, Player player, String path, String value) {
        // Same lookup as the time handler: prefix, suffix and out are read under the given path,
        // with a weather-specific default prefix, an empty suffix and out defaulting to true.
        String prefix = plugin.getConfig().getString(path + ".prefix", "&aYour local weather set to ");
        String suffix = plugin.getConfig().getString(path + ".suffix", "");
        boolean showValue = plugin.getConfig().getBoolean(path +".out", true);

        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        suffix = ChatColor.translateAlternateColorCodes('&', suffix);
        // When out is false, the keyword itself is omitted, leaving only the tag, prefix and
        // suffix.
        if(showValue){
            player.sendMessage(ChatColor.DARK_PURPLE + "["+ChatColor.YELLOW+"UltraPlayerFX"+ChatColor.DARK_PURPLE+"] " +prefix + value + suffix);
        }else {
            player.sendMessage(ChatColor.DARK_PURPLE + "["+ChatColor.YELLOW+"UltraPlayerFX"+ChatColor.DARK_PURPLE+"] " +prefix + suffix);
        }
    }
}
