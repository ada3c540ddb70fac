package app.standby;

import java.util.Map;

/**
 * The "device" object of a Samsung TV's info: version is its model code, which starts with the
 * model year ("20_..."), mac its Wi-Fi MAC and name the TV's name.
 */
public final class DeviceInfo {
    public final String version;
    public final String mac;
    public final String name;

    public DeviceInfo(Map map) {
        this.version = (String) map.get("model");
        this.mac = (String) map.get("wifiMac");
        this.name = (String) map.get("name");
    }
}
