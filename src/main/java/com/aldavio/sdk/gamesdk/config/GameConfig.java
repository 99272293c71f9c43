package com.aldavio.sdk.gamesdk.config;

/**
 * Settings of the running game session.
 */
public class GameConfig {
    /** "1" skips the splash and starts the platform at once; anything else goes through showSplash. */
    public static String skipSplash;
    /** Seconds since epoch of the last successful init. */
    public static String initTime;
    /** The server address, the config asset's serverUrl setting. */
    public static String serverUrl;
}
