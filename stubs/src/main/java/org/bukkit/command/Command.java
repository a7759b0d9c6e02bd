/*
 * Stand-in for the Bukkit API (no registry here serves it): a command, as handed to its executor.
 */
package org.bukkit.command;

public abstract class Command {
}
