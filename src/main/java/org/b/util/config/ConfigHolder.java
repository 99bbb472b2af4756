/*
 * Keeps one process-wide Config: install replaces the held instance, and current installs the
 * default on first use before returning it. A null argument falls back to a default Config, loaded
 * once by Config.load from two masked names and cached in a static field.
 */
package org.b.util.config;

public class ConfigHolder {
    private static ConfigHolder instance;
    private static Config defaultConfig;
    private Config config;

    private static String[] defaultNames = { unmask(""), unmask("") };

    public static void install(Config config) {
	if (config == null) {
	    if (defaultConfig == null)
		loadDefault();
	    instance = new ConfigHolder(defaultConfig);
	} else {
	    instance = new ConfigHolder(config);
	}
    }
    public static Config current() {
	// The first call with nothing installed loads the default, so later calls reuse the same
	// holder until install is called again.
	if (instance == null)
	    install(null);
	return instance.getConfig();
    }
    private static void loadDefault() {
	    defaultConfig = Config.load(defaultNames);
    }
    private ConfigHolder(Config config) {
	if (config != null)
	    this.config = config;
	else
	    this.config = defaultConfig;
    }
    public Config getConfig() { return config; }

    // strings are stored masked and unmasked when the class loads
    private static String unmask(String text) {
	char[] chars = text.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int mask;
	    switch (i % 5) {
	    case 0: mask = 57; break;
	    case 1: mask = 105; break;
	    case 2: mask = 25; break;
	    case 3: mask = 24; break;
	    default: mask = 97; break;
	    }
	    chars[i] = (char)(chars[i] ^ mask);
	}
	return new String(chars).intern();
    }
}
