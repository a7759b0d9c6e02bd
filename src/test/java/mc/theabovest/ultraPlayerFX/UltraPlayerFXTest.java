/*
 * Tests the UltraPlayerFX plugin end to end through StandInServer, which loads the compiled plugin
 * from target/classes with a fresh data folder for each test. Every test drives the server with
 * typed lines and checks the text the server prints: player messages carry a "[Steve] " prefix,
 * log lines carry "[UltraPlayerFX] ", and tab completions print as a list. Where the printed text
 * alone is not enough, tests also read back the player's own time and weather.
 */
package mc.theabovest.ultraPlayerFX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.WeatherType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each test starts the stand-in server on the built plugin and types lines as the player ("/...") or the console. */
class UltraPlayerFXTest {
    /**
     * JUnit gives each test a new empty directory, so config.yml is absent at first and enabling
     * copies in the bundled one.
     */
    @TempDir
    File plugins;
    /**
     * Collects everything the server prints, including the enable log written before any line is
     * typed.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void enable() throws Exception {
        // Constructing the server also enables the plugin; calling this again starts a second
        // server on the same data folder.
        server = new StandInServer(new File("target/classes"), plugins, "Steve", new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String type(String... lines) {
        // The reset keeps only the text printed by these lines, so tests can match it exactly.
        output.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    private Path config() {
        // The data folder is named after the plugin's name in plugin.yml.
        return plugins.toPath().resolve("UltraPlayerFX/config.yml");
    }

    @Test
    void enableWritesConfigAndBindsFxAndDisableLogs() throws Exception {
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("UltraPlayerFX plugin launched successfully."));
        assertTrue(Files.readString(config()).contains("'&aYour local time set to '"));
        assertTrue(type("/fx ti\t", "/fx").contains("[time]\n[Steve] Usage: /fx <weather|time|version>"));
        // The output is not reset here, so the disable log is appended to what was already
        // printed.
        server.stop();
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("Turning off UltraPlayerFX Plugin"));
    }

    @Test
    void weatherSetsShowsAndResetsThePlayersWeather() {
        assertTrue(type("/fx weather storm").contains("] " + ChatColor.GREEN + "Your local weather set to storm"));
        assertEquals(WeatherType.DOWNFALL, server.player.getPlayerWeather());
        // The console sets both storm and thundering, and the expected server weather is still
        // "storm"; the player's own weather is unaffected.
        assertTrue(type("weather thunder", "/fx weather").contains("Local Weather: downfall\n" + ChatColor.YELLOW + "Server Weather: storm"));
        assertTrue(type("weather rain", "/fx weather").contains("Server Weather: rain"));
        assertTrue(type("/fx weather help").contains("Weather Commands:"));
        assertTrue(type("/fx weather auto").contains("Your local weather set to auto"));
        assertNull(server.player.getPlayerWeather());
        assertTrue(type("/fx weather").contains("Local Weather: auto"));
    }

    @Test
    void timeFixesShowsAndResetsThePlayersTime() {
        assertTrue(type("/fx time night").contains("Your local time set to night"));
        // Night is a fixed time of 13000 rather than an offset from the world's time.
        assertEquals(13000, server.player.getPlayerTime());
        assertFalse(server.player.isPlayerTimeRelative());
        assertTrue(type("/fx time custom -5").contains("Your local time set to -5"));
        assertEquals(-5, server.player.getPlayerTime());
        assertTrue(type("/fx time help").contains("Time Commands:"));
        type("/fx time auto");
        assertTrue(server.player.isPlayerTimeRelative());
        // After auto, the player follows the world's time again, so the console's "time set 500"
        // shows up only as the server time.
        assertTrue(type("time set 500", "/fx time").contains("Local Time: auto\n" + ChatColor.YELLOW + "Server Time: 500"));
    }

    @Test
    void versionGoesToPlayerChatAndConsoleLog() {
        assertTrue(type("/fx version").contains("[Steve] " + ChatColor.GREEN + "UltraPlayerFX version is [" + ChatColor.YELLOW + "1.0"));
        // A console command is answered through the logger, which uses terminal escape codes
        // instead of chat codes.
        assertTrue(type("fx version").contains("[UltraPlayerFX] \u001B[32mUltraPlayerFX version is [\u001B[36m1.0"));
    }

    @Test
    void tabCompletesSubcommandsAndOptionsByPrefixInAnyCase() {
        // A trailing space before the Tab yields an empty last word; nothing is offered at that
        // position, hence the empty list.
        assertEquals("[weather]\n[noon, night]\n[clear]\n[]\n", type("/fx WE\t", "/fx time n\t", "/fx weather C\t", "/fx time day \t"));
    }

    @Test
    void bareFxPrintsUsage() {
        assertEquals("[Steve] Usage: /fx <weather|time|version>\n", type("/fx"));
    }

    @Test
    void unknownSubcommandsAndOptionsAreNamed() {
        assertTrue(type("/fx fly").contains("Unknown subcommand"));
        assertTrue(type("/fx weather snow").contains("Unknown weather subcommand"));
        assertTrue(type("/fx time dusk").contains("Unknown time subcommand"));
    }

    @Test
    void consoleCannotChangeWeatherOrTime() {
        String only = ChatColor.RED + "Only players can use this command.\n";
        // Console messages are printed without a name prefix.
        assertEquals(only + only, type("fx weather clear", "fx time day"));
    }

    @Test
    void missingPermissionsAreDeniedInTurn() {
        // Each step grants one more permission, so the next check in order is the one that denies.
        assertTrue(type("deop", "/fx time day").contains("You do not have permission to use /fx commands."));
        assertTrue(type("perm ultraplayerfx.permissions.use true", "/fx weather clear").contains("You do not have permission to change local weather."));
        assertTrue(type("/fx time day").contains("You do not have permission to change local time."));
        assertTrue(type("perm ultraplayerfx.permissions.time true", "/fx time custom 5").contains("You do not have permission to change local time to custom."));
        assertNull(server.player.getPlayerWeather());
        assertTrue(server.player.isPlayerTimeRelative());
    }

    @Test
    void customTimeNeedsAWholeNumber() {
        assertTrue(type("/fx time custom 1.5").contains("Invalid time format. Please enter a number."));
        assertTrue(type("/fx time custom").contains("Usage: /time custom <time>"));
        assertTrue(server.player.isPlayerTimeRelative());
    }

    @Test
    void adminsConfigIsKeptAndShapesTheMessage() throws Exception {
        // Only the day entry is given: prefix and suffix are joined with nothing between them,
        // which produces the double space, and out is false.
        String edited = "logs:\n  time:\n    day:\n      prefix: '&bDay, '\n      suffix: ' now'\n      out: false\n";
        Files.writeString(config(), edited);
        enable();
        // Re-enabling must not overwrite a config.yml that already exists.
        assertEquals(edited, Files.readString(config()));
        assertTrue(type("/fx time day").endsWith("] " + ChatColor.AQUA + "Day,  now\n"));
        // Noon has no entry in the edited file, so its default message still applies.
        assertTrue(type("/fx time noon").contains(ChatColor.GREEN + "Your local time set to noon"));
    }
}
