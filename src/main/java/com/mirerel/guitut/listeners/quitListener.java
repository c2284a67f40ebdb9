package com.mirerel.guitut.listeners;

import com.mirerel.guitut.main;
import com.mirerel.guitut.utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles quits: swaps the default quit message for the configured one.
 */
public class quitListener implements Listener {

    //reference to the main plugin class
	private main plugin;

    public quitListener(main plugin) {
        //store the plugin
    	this.plugin = plugin;

        //register events with the inputting plugin and Bukkit
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    //the 'onquit' function handles what the plugin will do with any detected quits in the server
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        //stop the default quit message
        e.setQuitMessage(null);

        //show a custom quit message to the server
        Bukkit.broadcastMessage(utils.chat(plugin.getConfig().getString("quit_message").replace("<player>", e.getPlayer().getDisplayName())));
    }
}
