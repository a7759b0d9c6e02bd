/*
 * Stand-in for the Bukkit API (no registry here serves it): the weather a player can be given.
 */
package org.bukkit;

public enum WeatherType {
    CLEAR, DOWNFALL
}
