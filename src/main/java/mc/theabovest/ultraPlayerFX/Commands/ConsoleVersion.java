package mc.theabovest.ultraPlayerFX.Commands;

import mc.theabovest.ultraPlayerFX.UltraPlayerFX;

public class ConsoleVersion {

    /**
     * This classis intended to be displayed in the console only.
     * Because uses ansi text coloring
     */
    public static void handle(UltraPlayerFX plugin) {
        // The version comes from plugin.yml.
        String pluginVersion = plugin.getDescription().getVersion();

    // ANSI escapes only render in a terminal, so this line is meant for the console log and not
    // for chat.
    plugin.getLogger().info("\u001B[32mUltraPlayerFX version is [\u001B[36m" + pluginVersion + "\u001B[32m]\u001B[0m");
    }
}
