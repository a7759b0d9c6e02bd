/*
 * Stand-in for the Bukkit API (no registry here serves it): the chat colors that UltraPlayerFX uses.
 */
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The chat code: the section sign followed by this color's character. */
    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /** Turns altChar followed by a color or format character (0-9, a-f, k-o, r) into a chat code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            // Bukkit also translates x here; this stub leaves it.
            if (chars[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
