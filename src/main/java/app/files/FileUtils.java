/*
 * Recursive helpers that delete a directory tree and add up the bytes of the files in it.
 */
package app.files;

import java.io.File;

public final class FileUtils {

    /** Deletes everything below dir, then dir itself. */
    public static boolean deleteDir(File dir) {
        // listFiles returns null for a plain file or an unlistable directory; in that case only
        // dir itself is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    // Failed child deletions are not reported. The result only tells whether dir
                    // itself went, which fails if anything under it remained.
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Total bytes of the files below file; 0 for null. */
    public static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // An entry that cannot be listed counts its own length. A directory adds only the
            // sizes of its contents, never its own entry size.
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
