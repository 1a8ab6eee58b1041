// Stand-in for the Bukkit API, not Bukkit: a YAML data file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public YamlConfiguration() { super(new LinkedHashMap<>()); }

	/** The file's values; empty when there is no file or it cannot be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try { cfg.load(file); } catch (IOException | InvalidConfigurationException e) { }
		return cfg;
	}

	/** Replaces what this holds with the file; a missing file is an IOException. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data != null && !(data instanceof Map)) { throw new InvalidConfigurationException(file + " is not a map"); }
		map.clear();
		if (data != null) { map.putAll(withTextKeys((Map<?, ?>) data)); }
	}

	/** Keys such as a player named 123 are read as text, as the paths name them. */
	private static Map<String, Object> withTextKeys(Map<?, ?> data) {
		Map<String, Object> result = new LinkedHashMap<>();
		data.forEach((k, v) -> result.put(String.valueOf(k), v instanceof Map ? withTextKeys((Map<?, ?>) v) : v));
		return result;
	}

	/** Writes the values, and with copyDefaults the defaults that are missing; creates the folder. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) { defaults.forEach((path, value) -> { if (!contains(path)) { set(path, value); } }); }
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(map, out);
		}
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public Options options() { return options; }

	public static class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
