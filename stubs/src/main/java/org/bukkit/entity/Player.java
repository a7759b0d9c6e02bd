/*
 * Stand-in for the Bukkit API (no registry here serves it): the one player of the stand-in server,
 * with the time and weather of its own that a plugin sets and reads back.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private final Map<String, Object> permissionDefaults;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final PrintStream out;
    /**
     * Starts as an operator here, unlike a Bukkit player, whose op status the server keeps.
     */
    private boolean op = true;
    private long time;
    private boolean timeRelative = true;
    private WeatherType weather;

    /** permissionDefaults holds each permission's "default" from plugin.yml. */
    public Player(String name, World world, Map<String, Object> permissionDefaults, PrintStream out) {
        this.name = name;
        this.world = world;
        this.permissionDefaults = permissionDefaults;
        this.out = out;
    }

    /** What the player is sent is shown on the server's console with the player's name in front. */
    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    /** A permission set for this player wins; else its plugin.yml default, and operators only when none. */
    public boolean hasPermission(String name) {
        if (permissions.containsKey(name)) {
            return permissions.get(name);
        }
        return switch (String.valueOf(permissionDefaults.get(name))) {
            case "true" -> true;
            case "false" -> false;
            // Only this spelling means not-op here; Bukkit also takes notop and !op.
            case "not op" -> !op;
            default -> op;
        };
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public World getWorld() {
        return world;
    }

    /** A relative time is an offset from the world's time; a fixed one stays as it was set. */
    public long getPlayerTime() {
        return timeRelative ? world.getTime() + time : time;
    }

    public boolean isPlayerTimeRelative() {
        return timeRelative;
    }

    public void setPlayerTime(long time, boolean relative) {
        this.time = time;
        this.timeRelative = relative;
    }

    public void resetPlayerTime() {
        setPlayerTime(0, true);
    }

    /** Null while the player follows the world's weather. */
    public WeatherType getPlayerWeather() {
        return weather;
    }

    public void setPlayerWeather(WeatherType weather) {
        this.weather = weather;
    }

    public void resetPlayerWeather() {
        weather = null;
    }
}
