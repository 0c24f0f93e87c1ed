/*
 * The settings load eagerly, in the singleton's constructor, when the class initialises. Every
 * reader shares the same mutable Properties object, so a setProperty call, like the tests make, is
 * seen by all later reads.
 */
package com.lanrato.riversdk.core.model;

import com.lanrato.riversdk.common.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the SDK's settings, read once from riversdk.properties on the class path.
 */
public class SdkContext {
    public static final String CONFIG_FILE = "riversdk.properties";

    private static final SdkContext INSTANCE = new SdkContext();

    private final SDKConfig config = new SDKConfig();

    private SdkContext() {
        try (InputStream in = SdkContext.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            // A missing file leaves the config empty, so lookups fall back to their default or to
            // null.
            if (in != null) {
                config.load(in);
            }
        } catch (IOException e) {
            // A read error is only printed, and the SDK carries on with whatever the config holds.
            e.printStackTrace();
        }
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public SDKConfig getSDKConfig() {
        return config;
    }

    public static class SDKConfig extends Properties {

        public boolean getBoolData(String key, boolean defaultValue) {
            String value = getProperty(key);
            // An absent or empty value gives the default. Otherwise only a trimmed "true" in any
            // case reads true, so " TRUE " is true and "yes" is false.
            return StringUtils.isNotEmpty(value) ? Boolean.parseBoolean(value.trim()) : defaultValue;
        }

        public String getStringData(String key) {
            return getProperty(key);
        }
    }
}
