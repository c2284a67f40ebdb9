// Stand-in for the Bukkit API's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player, quitMessage);
	}

	/**
	 * Bukkit also has getQuitMessage; here only getMessage reads it back.
	 */
	public void setQuitMessage(String quitMessage) {
		message = quitMessage;
	}
}
