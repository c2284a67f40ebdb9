// Stand-in for the Bukkit API's FileConfiguration: settings read from YAML, by top-level key.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new HashMap<>();

	/** Adds the settings in the YAML file, over those read before. */
	public void load(URL file) throws IOException {
		try (InputStream yaml = file.openStream()) {
			Map<String, Object> read = new Yaml().load(yaml);
			if (read != null)
				values.putAll(read);
		}
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
