// Stand-in for the Bukkit API's Player: what the player sees is printed with their name.
package org.bukkit.entity;

public class Player {

	private final String name;
	private final boolean op;
	private final boolean playedBefore;
	private String displayName;
	private boolean online = true;

	public Player(String name, boolean op, boolean playedBefore) {
		this.name = displayName = name;
		this.op = op;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOnline() {
		return online;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setPlayerListName(String name) {
		show("list name", name);
	}

	public void setPlayerListHeader(String header) {
		show("list header", header);
	}

	public void setPlayerListFooter(String footer) {
		show("list footer", footer);
	}

	public void sendMessage(String message) {
		show("message", message);
	}

	public void kickPlayer(String message) {
		show("kicked", message);
		online = false;
	}

	/**
	 * Prints each change as a line of the form [name what] text instead of sending it to a game
	 * client, unlike Bukkit.
	 */
	private void show(String what, String text) {
		System.out.println("[" + name + " " + what + "] " + text);
	}
}
