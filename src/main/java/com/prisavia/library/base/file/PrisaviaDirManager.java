package com.prisavia.library.base.file;

import com.allarel.couplepets.global.provider.ContextProvider;

import java.io.File;

public class PrisaviaDirManager {

    /**
     * The folder of dir under the app's files folder, made on first use, with no trailing
     * separator; null when it cannot be made.
     */
    public static String getDirPath(PrisaviaDir dir) {
        File folder = new File(ContextProvider.get().getContext().getFilesDir(), dir.name().toLowerCase());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return folder.getAbsolutePath();
    }
}
