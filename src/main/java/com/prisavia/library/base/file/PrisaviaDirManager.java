/*
 * Resolves the folders named by PrisaviaDir under the app's files folder, creating them on demand.
 */
package com.prisavia.library.base.file;

import com.allarel.couplepets.global.provider.ContextProvider;

import java.io.File;

public class PrisaviaDirManager {

    /**
     * The app's files folder, read once: some callers keep the paths they get in constants.
     */
    public static File root;

    /**
     * The folder of dir under the app's files folder, made when missing, with no trailing
     * separator; null when it cannot be made.
     */
    public static String getDirPath(PrisaviaDir dir) {
        if (root == null) {
            root = ContextProvider.get().getContext().getFilesDir();
        }
        // For example, AD_CACHE becomes the folder ad_cache under root.
        File folder = new File(root, dir.name().toLowerCase());
        // An existing folder is reused; mkdirs also creates any missing parents.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return folder.getAbsolutePath();
    }
}
