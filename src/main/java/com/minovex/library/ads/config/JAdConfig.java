/*
 * Plain fields that Gson fills from the ad config JSON, as TestSupport's served body shows.
 */
package com.minovex.library.ads.config;

import java.util.List;

/**
 * The ad config, from the default asset or the server: times in milliseconds and every unit.
 */
public class JAdConfig {
    public long splashWaitTime;
    public long showInterval;
    public List<JAdUnitConfig> units;
}
