package com.mirerel.guitut;

import com.mirerel.guitut.essentials.log;
import com.mirerel.guitut.listeners.joinlistener;
import com.mirerel.guitut.listeners.quitListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry class. On enable it makes sure the data folder and the ban file exist before any
 * listener is registered.
 */
public class main extends JavaPlugin {

    /**
     * Both paths resolve against the server process's working directory, so the server must be
     * started from the folder that holds "plugins".
     */
    @Override
    public void onEnable() {
      //First, look for the plugin's datafolder for stuff like banlists
    	File dataFolder = new File("plugins/MainPlugin");
    	
    	//If the datafolder doesn't exist, make one
        if (!dataFolder.exists()) {
        	//Print a message to the console
        	log.print("Cannot find datafolder. Making one...");
        	
        	//Make the directory from the File dataFolder (plugins/MainPlugin), which is the datafolder for the plugin
        	dataFolder.mkdir();
        	
        	//Print a message to the console
        	log.print("Done!");
        }
        
        //If the datafolder does exist, log that
        else
        	log.print("Found datafolder");
        
        //Now, let's look for important files from the plugin, including banfiles
        //Make a new file with the datafolder and item name (plugins/MainPlugin/bans.json)
        File banFile = new File("plugins/MainPlugin/bans.json");
        
        //If the file doesn't exist, make one
        if (!banFile.exists()) {
        	log.print("Cannot find banfile. Making one...");
        	
        	// The skeleton holds an empty top-level "Bans" array, which joinlistener reads on
        	// every join; each entry it expects has "AccountName" and "BanReason" strings.
        	try {
        		//create the empty banfile inside the datafolder
        		banFile.createNewFile();
        		
        		//create a writer for the banfile, in append mode
        		BufferedWriter writer = new BufferedWriter(new FileWriter("plugins/MainPlugin/bans.json", true));
        		
        		//create the json format, with the writer
        		writer.write("{\r\n"
        				+ "    \"Bans\":[\r\n"
        				+ "        \r\n"
        				+ "    ]\r\n"
        				+ "}");
        		
        		//close the writer
        		writer.close();
        	
        	}
        	
        	//catch any errors
        	catch (IOException e) {
        		log.print("Error! Could not start.");
                e.printStackTrace();
                // Returning here leaves the plugin enabled, but with no join or quit handling.
                return; //skip registering the listeners
            }
        
        	
        	log.print("Done!");
        }
        
        //log if the file does exist
        else
        	log.print("Found banfile");
    	
        //register any listeners
        //create listeners
        // Creating joinlistener is enough to activate it, since its constructor registers it with
        // Bukkit.
        new joinlistener(this);
        new quitListener(this);
    }
}
