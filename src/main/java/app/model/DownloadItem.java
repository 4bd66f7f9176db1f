/*
 * A download's title and file name; its full path is filled in later.
 */
package app.model;

/** A stored download; filePath is set once its file is found. */
public final class DownloadItem {

    public final String title;
    public final String fileName;
    public String filePath;

    public DownloadItem(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }
}
