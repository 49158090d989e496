package com.tordato.simulator.core.model;

/**
 * One scanned Wi-Fi network: its SSID, signal level in dBm and whether it is secured.
 */
public class Network {
    private final String ssid;
    private final int signal;
    private final boolean locked;

    public Network(String ssid, int signal, boolean locked) {
        this.ssid = ssid;
        this.signal = signal;
        this.locked = locked;
    }

    public String getSsid() {
        return ssid;
    }

    public int getSignal() {
        return signal;
    }

    public boolean isLocked() {
        return locked;
    }
}
