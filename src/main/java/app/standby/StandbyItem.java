package app.standby;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

/**
 * A Samsung TV as the standby list knows it: id, name and info uri; a TV that answered also has
 * version, type and its support flags. Items are equal when their ids are.
 */
public final class StandbyItem {
    public final String id;
    public final String version;
    public final String name;
    public final String type;
    public final Map<String, Object> isSupport;
    public final Uri uri;
    public final boolean isStandby;

    public StandbyItem(String id, String version, String name, String type, Map<String, Object> isSupport, Uri uri, boolean isStandby) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.type = type;
        this.isSupport = isSupport;
        this.uri = uri;
        this.isStandby = isStandby;
    }

    /** A stored entry ({id, uri, name}) as a standby item. */
    public static StandbyItem fromJson(JSONObject json) {
        return new StandbyItem(json.optString("id"), null, json.optString("name"), null, null, Uri.parse(json.optString("uri")), true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandbyItem && id != null && id.equals(((StandbyItem) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
