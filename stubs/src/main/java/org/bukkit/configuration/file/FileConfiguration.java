// Stand-in for Bukkit's FileConfiguration: not the real Bukkit API. A YAML file read with SnakeYAML,
// with the plugin's own config.yml as defaults; paths are dotted.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads YAML through SnakeYAML into nested maps; get looks up a dotted path in the file's map,
 * then in the defaults, and save writes the file's map back.
 */
public class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file, URL defaults) throws IOException {
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				root = read(in);
			}
		}
		if (defaults != null) {
			try (InputStream in = defaults.openStream()) {
				this.defaults = read(in);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(InputStream in) {
		Object loaded = new Yaml().load(in);
		return loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<String, Object>();
	}

	public FileConfigurationOptions options() {
		return options;
	}

	private static Object find(Object value, String path) {
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	// The file's value, else the default.
	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (!into.containsKey(entry.getKey())) {
				into.put(entry.getKey(), entry.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : entry.getValue());
			}
			if (entry.getValue() instanceof Map && into.get(entry.getKey()) instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) into.get(entry.getKey()));
			}
		}
	}

	// Writes the header as "# " lines, then the values (with the defaults, when copyDefaults is set).
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			copy(defaults, root);
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
			text.append('\n');
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(root));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
