// Stand-in for the Bukkit API's Bukkit class: the server's logger, plugin manager and broadcasts.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final Logger logger = Logger.getLogger("Minecraft");
	private static final PluginManager pluginManager = new PluginManager();

	public static Logger getLogger() {
		return logger;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Shows the message to everybody on the server. */
	public static void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}
}
