/*
 * Stand-in for the Bukkit API (no registry here serves it): what suggests the next word of a command.
 */
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
