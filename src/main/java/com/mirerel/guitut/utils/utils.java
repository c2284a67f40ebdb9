package com.mirerel.guitut.utils;

import org.bukkit.ChatColor;

/**
 * Turns '&' codes into chat colour codes, so "&cHi" shows "Hi" in red.
 */
public class utils {

    //chat converter function for all player colors
    public static String chat(String message) {
        //translate '&' color codes into chat colors
    	return ChatColor.translateAlternateColorCodes('&', message);
    }
}
