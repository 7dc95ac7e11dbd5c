/*
 * Extracts a zip file entry by entry into a folder. It creates the folders each entry needs and
 * records every folder and file it made. If any read or write fails, it deletes those again so no
 * partial extraction remains.
 */
package com.allarel.couplepets.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Extracts the zip at zipPath into destDirPath. False when it cannot be read or holds no
     * entry; a failed extraction deletes what it wrote.
     */
    public static boolean unzip(String zipPath, String destDirPath) {
        // Stays false for a zip with no entries, so an empty archive reports failure without an
        // exception.
        boolean any = false;
        // What this extraction made, each folder before what it holds.
        List<File> made = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                any = true;
                // The entry's name is taken as a path under the destination folder.
                File file = new File(destDirPath, entry.getName());
                if (entry.isDirectory()) {
                    // A directory entry only creates folders; there is nothing to copy.
                    mkdirs(file, made);
                    continue;
                }
                // Parent folders must exist before FileOutputStream can create the file.
                mkdirs(file.getParentFile(), made);
                // Recorded before writing, so a file left half written by a failure is also
                // deleted.
                made.add(file);
                try (OutputStream out = new FileOutputStream(file)) {
                    // Reads from the zip stream only to the end of the current entry, then the
                    // loop moves to the next.
                    copy(zip, out);
                }
            }
        } catch (IOException e) {
            LogUtils.e("ZipUtils", e.getMessage());
            // Walks backward so each file is deleted before its folder, since File.delete does not
            // remove a folder that still holds anything.
            for (int i = made.size() - 1; i >= 0; i--) {
                made.get(i).delete();
            }
            return false;
        }
        return any;
    }

    private static void mkdirs(File dir, List<File> made) {
        // Folders that already exist are not recorded, so a failed extraction never deletes them.
        if (dir != null && !dir.exists()) {
            // Creates the outermost missing folder first, so the list holds parents before
            // children.
            mkdirs(dir.getParentFile(), made);
            dir.mkdir();
            made.add(dir);
        }
    }

    /**
     * Copies in 8 KB chunks until the stream reports -1 at its end.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
