package themelist;

import java.util.Objects;

/**
 * One theme thumbnail: its file path and status ("Download", "Downloaded" or "Applied"). Equal
 * when both match, so a list can skip repeats.
 */
public class ThemeItem {
    public final String path;
    public final String status;

    public ThemeItem(String path, String status) {
        this.path = path;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ThemeItem)) return false;
        ThemeItem other = (ThemeItem) o;
        return Objects.equals(path, other.path) && Objects.equals(status, other.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, status);
    }
}
