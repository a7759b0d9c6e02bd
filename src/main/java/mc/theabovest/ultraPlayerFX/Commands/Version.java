/*
 * Sends the plugin's version, read from its description, to a command sender as one colored chat
 * line; the caller uses it for players, and console senders go to ConsoleVersion.
 */
package mc.theabovest.ultraPlayerFX.Commands;

import mc.theabovest.ultraPlayerFX.UltraPlayerFX;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Version {


    /**
     * This classis intended to be displayed for the user.
     */
    public static void handle(CommandSender sender, UltraPlayerFX plugin) {
        String pluginVersion = plugin.getDescription().getVersion();

sender.sendMessage(ChatColor.GREEN + "UltraPlayerFX version is ["+ ChatColor.YELLOW+pluginVersion+ChatColor.GREEN+"]");

    }
}
