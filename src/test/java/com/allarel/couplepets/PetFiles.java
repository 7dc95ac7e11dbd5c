/*
 * Test helpers for pet package files. They go through PrisaviaDirManager, so they use the same
 * folders as the app.
 */
package com.allarel.couplepets;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Pet packages on disk for tests: extracted folders under PET, downloads under AD_CACHE.
 */
public class PetFiles {

    /** Empties the app's storage folders. */
    public static void clear() {
        for (PrisaviaDir dir : PrisaviaDir.values()) {
            // getDirPath recreates the folder if needed, then deleteAll removes it together with
            // its contents.
            deleteAll(new File(PrisaviaDirManager.getDirPath(dir)));
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // Removes files, and folders after their children; a failed delete is ignored.
        file.delete();
    }

    /** A downloaded pet package: a zip with one frame, named by pid with no extension. */
    public static File downloaded(long pid) throws IOException {
        // No extension, so the file name is just the pid; for example, 7 gives ad_cache/7.
        File zip = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE), String.valueOf(pid));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("left/1.png"));
            out.write(new byte[]{1, 2, 3});
        }
        return zip;
    }

    public static File petFolder(long pid) {
        // Only builds the path; the folder is not created.
        return new File(PrisaviaDirManager.getDirPath(PrisaviaDir.PET), String.valueOf(pid));
    }
}
