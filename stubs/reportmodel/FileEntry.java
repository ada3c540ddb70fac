// Stand-in for Firebase Crashlytics' report file entry (filename and contents).
package reportmodel;

public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
