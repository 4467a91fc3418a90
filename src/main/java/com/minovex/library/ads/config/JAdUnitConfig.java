/*
 * One entry of the units array; each field matches a key that TestSupport.unit writes.
 */
package com.minovex.library.ads.config;

/**
 * One ad unit of the ad config, for the position named by placementKey.
 */
public class JAdUnitConfig {
    public String placementKey;
    public String adUnitPlatform;
    public String adUnitType;
    public String adUnitId;
    public int adUnitPriority;
}
