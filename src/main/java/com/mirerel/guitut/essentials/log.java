package com.mirerel.guitut.essentials;

import org.bukkit.Bukkit;

/**
 * Every message goes to the server logger at INFO, prefixed "[MainPlugin log]: ".
 */
public class log {

	//print: an easier way to print logs
    public static void print(String string) {
        //print using the Bukkit class and getlogger, with the prefix and input arguments
    	Bukkit.getLogger().info("[MainPlugin log]: " + string);
    }
}
