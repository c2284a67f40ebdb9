// Stand-in for the Bukkit API's JavaPlugin: loads a plugin jar and its settings.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final FileConfiguration config = new FileConfiguration();

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Creates the main class that the jar's plugin.yml names, in a class loader of the jar's own. Its
	 * settings are the jar's config.yml, overlaid by plugins/NAME/config.yml where an admin wrote one.
	 */
	public static JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
		plugin.config.load(loader.getResource("config.yml"));
		File own = new File("plugins/" + description.get("name") + "/config.yml");
		if (own.exists())
			plugin.config.load(own.toURI().toURL());
		return plugin;
	}
}
