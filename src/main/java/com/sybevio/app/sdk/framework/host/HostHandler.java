package com.sybevio.app.sdk.framework.host;

import android.app.Activity;

import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.net.URL;

/**
 * Holds the pool server's address. checkHost takes it from the config's serveraddress once the
 * config is read; an address that is not an http(s) URL is refused, and requests then fail.
 */
public class HostHandler {
    private static final HostHandler instance = new HostHandler();

    private volatile String host = "";

    public static HostHandler getInstance() {
        return instance;
    }

    public void checkHost(Activity activity) {
        String address = PoolSdkConfig.getConfigByKey("serveraddress");
        try {
            String protocol = new URL(address).getProtocol();
            if (!protocol.equals("http") && !protocol.equals("https")) {
                throw new IllegalArgumentException(protocol);
            }
            host = address.endsWith("/") ? address : address + "/";
        } catch (Exception e) {
            host = "";
            PoolSdkLog.logError("pool server address is not valid: " + address);
        }
    }

    /** The URL of a pool server path, e.g. "order". */
    public String getUrl(String path) {
        return host + path;
    }
}
