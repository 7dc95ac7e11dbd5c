/*
 * Writes pose frames into the folder that AppConfig.getPetPath gives for a pet, so code that loads
 * pet images in tests finds real files.
 */
package com.allarel.couplepets.widget.pet;

import android.graphics.Bitmap;

import com.allarel.couplepets.global.data.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PetFrames {

    // Writes frames 1.png and 2.png of each pose into the pet's package.
    public static void write(long pid, String... poses) throws IOException {
        for (String pose : poses) {
            File folder = new File(AppConfig.getInstance().getPetPath(pid), pose);
            folder.mkdirs();
            for (int i = 1; i <= 2; i++) {
                try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
                    // Each frame is a real 4x4 PNG, so code that decodes it as a bitmap succeeds.
                    // An existing frame file is overwritten.
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
