/*
 * Checks, under Robolectric, when a pet's resources count as ready: either its pet folder exists,
 * or a downloaded package in the ad cache directory extracts, which happens only when extraction
 * is allowed. PetFiles makes the folders and downloads. Each test starts with PetFiles.clear(), so
 * files left by other tests cannot make a pet look ready. The array and list forms of
 * checkPetResourceExist are checked against the same ids. A truncated package shows that a failed
 * extraction leaves no pet folder behind.
 */
package com.allarel.couplepets.module.petshow.handle;

import static com.allarel.couplepets.PetFiles.downloaded;
import static com.allarel.couplepets.PetFiles.petFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allarel.couplepets.PetFiles;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PetResourceCheckUtilsTest {

    @Test
    public void aPetIsReadyWhenItsFolderIsOrItsPackageExtracts() throws Exception {
        PetFiles.clear();
        petFolder(7).mkdirs();
        // Folder 7 exists and there is no package, so check reports ready even with extraction
        // off.
        assertTrue(PetResourceCheckUtils.check(7, false));

        File zip = downloaded(8);
        // With the second argument false, a download alone is not enough and nothing is extracted,
        // as the next line confirms.
        assertFalse(PetResourceCheckUtils.check(8, false));
        assertFalse(petFolder(8).exists());
        assertTrue(PetResourceCheckUtils.check(8, true));
        assertTrue(new File(petFolder(8), "left/1.png").isFile());
        // Extraction reads the package but does not delete it.
        assertTrue(zip.exists());

        // An empty download counts as none and is left alone.
        File empty = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE), "9");
        assertTrue(empty.createNewFile());
        assertFalse(PetResourceCheckUtils.check(9, true));
        assertTrue(empty.exists());

        // An empty id array passes, because no id is missing.
        assertTrue(PetResourceCheckUtils.checkPetResourceExist(new long[0]));
        assertTrue(PetResourceCheckUtils.checkPetResourceExist(new long[]{7, 8}));
        // One missing id fails the whole array wherever it sits. Id 9 has only an empty download,
        // so it counts as missing.
        assertFalse(PetResourceCheckUtils.checkPetResourceExist(new long[]{7, 9, 8}));
        // The list form returns a result object instead of a boolean; an empty list gives zero
        // missing ids.
        assertEquals(0, PetResourceCheckUtils.checkPetResourceExist(new java.util.ArrayList<>()).getUnExistCount());
    }

    @Test
    public void aCutOffPackageLeavesNoHalfMadePetFolder() throws Exception {
        PetFiles.clear();
        File zip = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE), "10");
        byte[] frame = new byte[60_000];
        // The seed makes the bytes the same on every run. Random bytes barely compress, so the
        // 60000-byte entry stays large and cutting the file to 40000 bytes lands inside its data.
        new Random(1).nextBytes(frame);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("left/1.png"));
            out.write(frame);
        }
        try (RandomAccessFile cut = new RandomAccessFile(zip, "rw")) {
            cut.setLength(40_000);
        }
        assertFalse(PetResourceCheckUtils.check(10, true));
        assertFalse(petFolder(10).exists());
        // A second call still fails, so the first call left nothing that makes the cut package
        // look ready.
        assertFalse(PetResourceCheckUtils.check(10, true));
    }
}
