package com.beldenix.tv_remote.remotelib.core.tv.protocol.support.impl.device;

/**
 * An Android TV the old-flow remote connects to: its name and address. Two are equal when their
 * addresses are.
 */
public class DeviceInfo {
    private final String name;
    private final String address;

    public DeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceInfo && address.equals(((DeviceInfo) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
