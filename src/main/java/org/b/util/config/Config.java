package org.b.util.config;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
    Configuration values, read from properties files.
*/

public class Config extends Properties {
    /**
        Loads the named properties files into one Config; a later file's
        values replace an earlier one's, and a file that is not found is
        skipped.
    */
    public static Config load(String[] names) {
	// With no names, or with none of the files found, the result is an empty Config.
	Config config = new Config();
	// Order matters: Properties.load overwrites existing keys, so later files win.
	for (String name : names) {
	    // The file is closed even when load throws.
	    try (InputStream in = new FileInputStream(name)) {
		config.load(in);
	    }
	    catch (FileNotFoundException e) {
		// skipped
	    }
	    catch (IOException e) {
		// Other read errors stop loading, which keeps this method free of checked exceptions.
		throw new UncheckedIOException(e);
	    }
	}
	return config;
    }
}
