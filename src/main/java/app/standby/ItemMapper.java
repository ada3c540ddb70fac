/*
 * Builds a StandbyItem from a response map's string fields, parsing the isSupport string as JSON
 * into a map and the uri string into a Uri; the final flag passed is always false.
 */
package app.standby;

import android.net.Uri;

import java.util.Map;

import network.HttpClient;
import network.JsonUtil;

public final class ItemMapper implements HttpClient.MapConverter {
    @Override
    public final Object convert(Map map) {
        String id = (String) map.get("id");
        String version = (String) map.get("version");
        String name = (String) map.get("name");
        String type = (String) map.get("type");
        Map<String, Object> isSupport = JsonUtil.parseMap((String) map.get("isSupport"));
        Uri uri = Uri.parse((String) map.get("uri"));
        return new StandbyItem(id, version, name, type, isSupport, uri, false);
    }
}
