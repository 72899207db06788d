package com.nortevio.data;

import java.util.ArrayList;

/**
 * The newest version of each local configuration file, by key.
 */
public class ConfigVersionResult {
    public ArrayList<ConfigVersion> data;

    public static class ConfigVersion {
        public String key;
        public String version;
    }
}
