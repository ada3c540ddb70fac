/*
 * Converts a response map by wrapping its nested "device" map in a DeviceInfo.
 */
package app.standby;

import java.util.Map;

import network.HttpClient;

public final class DeviceMapper implements HttpClient.MapConverter {
    @Override
    public final Object convert(Map map) {
        Map deviceMap = (Map) map.get("device");
        return new DeviceInfo(deviceMap);
    }
}
