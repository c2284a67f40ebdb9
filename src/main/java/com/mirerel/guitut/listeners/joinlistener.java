package com.mirerel.guitut.listeners;

import com.mirerel.guitut.essentials.log;
import com.mirerel.guitut.main;
import com.mirerel.guitut.utils.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Handles joins: kicks players listed in bans.json, tags operators, sets the tab list header and
 * footer, and swaps the default join message for configured ones.
 */
public class joinlistener implements Listener {

    //reference to the main plugin class
	private main plugin;

    /**
     * Registering in the constructor means no caller has to keep this object or register it
     * separately.
     */
    public joinlistener(main plugin) {
        //store the plugin
    	this.plugin = plugin;

        //register events with the inputting plugin and Bukkit
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    //the 'onjoin' function handles what the plugin will do with any detected joins in the server
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        //get the player that just joined
    	Player plr = e.getPlayer();

        //set when the player is kicked for a ban
    	boolean[] banned = {false};

        //Check if the bans file exists
    	File banFile = new File("plugins/MainPlugin/bans.json");
    	
        //if it doesn't exist, log an error so it can be fixed immediately
    	if (!banFile.exists())
    		log.print("CANNOT FIND BANFILE! Do /reload to fix this issue. (Banned players will be let through unless caught by minecraft server bans)");
    	
        //if it does exist, find the bans and compare them to the player
    	else {
    		// The ban file is read again on every join, so changes to bans.json apply to the next
    		// join. Lines are joined without separators, which is harmless because line breaks in
    		// this JSON are only whitespace. Names match ignoring case, so "Steve" in the file
    		// also catches "steve". A missing "BanReason" shows as "Reason: null".
    		//create a reader for the file, closed however the block ends
    		try (BufferedReader br = new BufferedReader(new FileReader("plugins/MainPlugin/bans.json"))) {

                //create an instance of the first line and full formatted file
	    		String line = br.readLine(); String full = "";

                //loop through the file
	    		while (line != null) {
                    //append the current line to the full file's content
	    			full += line;

                    //make line the one after the current line just read
	    			line = br.readLine();
	    		}

                //create a json parser
	    		JSONParser jsonparser = new JSONParser();

                //parse the entire file content as json
	    		JSONObject jsonObject = (JSONObject) jsonparser.parse(full);

                //get the bans in the file
	    		JSONArray bans = (JSONArray) jsonObject.get("Bans");

                //for each ban entry stored in the file
	    		IntStream.range(0, bans.size()).forEachOrdered(n -> {
                    //get the current ban
	    			JSONObject account = (JSONObject) bans.get(n);

                    //get the account name and ban reason of the current ban
	    			String banAccount = (String) account.get("AccountName"); String banReason = (String) account.get("BanReason");

                    //if the banned player was the player that just joined
	    			if (plr.getName().equalsIgnoreCase(banAccount)) {
                        //kick them because they're banned
	    				banned[0] = true;
	    				plr.kickPlayer(utils.chat("&6&k##&r &dSluts thing &6&k##&r\n\n\n&4&n&lYou are permanently banned from this server."
	    						+ "\n\n&6Reason: &c" + banReason + "\n\n&r&b&n&ohttps://discord.gg/[n/a]"));
	    			}
	    		});
    		}
    		
            //if anything errors, print the stack trace
    		catch (ParseException | IOException excep) {
    			// After a read or parse error the player is let in unchecked, and the rest of the
    			// join setup still runs.
    			excep.printStackTrace();
    		}
    	}
    	
        //if the player is an operator, tag their name
        if (plr.isOp()) {
            //append the formatted " &l&4[&cOP&4]&r" tag to the player's name
        	String taggedName = plr.getName() + utils.chat(" &l&4[&cOP&4]&r");

            //set the actual nickname / display name to the tagged name
        	plr.setDisplayName(taggedName);

            //set the player list name to the tagged name as well
        	plr.setPlayerListName(taggedName);
        }

        //set the player list header and footer for the player
        plr.setPlayerListHeader(utils.chat("&6&k##&r &dsluts thing idk &6&k##\n"));
        plr.setPlayerListFooter(utils.chat("\n&3&o&nhttps://discord.gg/soemtghing here idk man i just make plugins&r\nDiscord"));

        //stop the default join message
        e.setJoinMessage(null);

        //a kicked player gets no join messages
        if (banned[0])
            return;

        // The display name set above fills "<player>" in the join messages below, so operators
        // appear with their tag. Each of the four config keys must be present.

        //Welcome (If the player has not played before)
        if (!plr.hasPlayedBefore()) {
            //show a custom first join message to the server
            Bukkit.broadcastMessage(utils.chat(plugin.getConfig().getString("firstJoin_message").replace("<player>", plr.getDisplayName())));

            //send the player a special message to catch their attention
            plr.sendMessage(utils.chat(plugin.getConfig().getString("firstWelcomePlayerMessage").replace("<player>", plr.getDisplayName())));
        }

        //if the player has played before,
        else {
            //show a custom join message to the server
            Bukkit.broadcastMessage(utils.chat(plugin.getConfig().getString("join_message").replace("<player>", plr.getDisplayName())));

            //tell the player welcome back
            plr.sendMessage(utils.chat(plugin.getConfig().getString("welcomePlayerMessage").replace("<player>", plr.getDisplayName())));
        }     
    }
}
