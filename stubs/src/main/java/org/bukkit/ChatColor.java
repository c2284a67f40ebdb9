// Stand-in for the Bukkit API's ChatColor: only its translation of colour codes.
package org.bukkit;

public final class ChatColor {

	/** Each altColorChar followed by a colour or format code becomes the section sign and that code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
				text[i] = '\u00a7';
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}
}
