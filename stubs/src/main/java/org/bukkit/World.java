/*
 * Stand-in for the Bukkit API (no registry here serves it): the one world of the stand-in server,
 * whose time and weather its console sets.
 */
package org.bukkit;

public class World {
    private long time;
    private boolean storm;
    private boolean thundering;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
