/*
 * Checks whether a pet's resources are ready on disk. They count as ready if there is an unpacked
 * directory named by the pet id under the pet directory, or else a downloaded zip of the same name
 * in the cache directory, which is unzipped on demand. The list form gathers every pet still
 * missing into a ResCheckResult of parallel id, name and zip url lists. The array form only tests
 * for directories and stops at the first miss, and the single-bean form returns the missing pet's
 * zip url, or null if its resources are present.
 */
package com.allarel.couplepets.module.petshow.handle;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PetResourceCheckUtils {

    public static final String PET_RESOURCE_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.PET)+"/";
    public static final String PET_ZIP_ROOT = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE)+File.separator;

    /**
     * With unZip false this only looks for the directory; with true a cached zip may be extracted.
     * For pid 42 it tests the pet directory path plus 42, then the cache directory path plus 42.
     */
    public static boolean check(long pid,boolean unZip){

        final String resDirPath = PET_RESOURCE_ROOT + pid;
        final String resZipPath = PET_ZIP_ROOT + pid;

        // 下载好的文件夹是否存在
        if (checkPetResDir(resDirPath)) {
            return true;
        }else if (!unZip) return false;


        // 是否下载到了 zip
        if (checkPetResZip(resZipPath)) {
            return unZipFile(pid);
        }

        return false;
    }

    /**
     * Builds the same two paths as check but joins them with a forward slash. A failed extraction
     * deletes the zip, so later checks treat the pet as missing instead of finding that file
     * again.
     */
    public static boolean unZipFile(long pid) {
        // 下载好的文件
        String zipPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/"+pid;
        String unZipPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/"+ pid;
        // 现使用 Zip 包解压
        final boolean unzip = ZipUtils.unzip(zipPath, unZipPath);


        if (!unzip) {
            final File file = new File(zipPath);
            file.delete();
        }

        return unzip;
    }

    public static boolean checkPetResDir(String resDirPath) {
        File dir = new File(resDirPath);
        // Also requires a non-zero File.length, and what that returns for a directory depends on
        // the file system.
        return dir.exists()&&dir.isDirectory()&&dir.length()>0;
    }

    public static boolean checkPetResZip(String path) {
        String dirPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);
        // A null cache directory path counts as having no zip.
        if (null!=dirPath){
            File file = new File(path);
            return file.exists()&&file.isFile()&&file.length()>0;
        }
        return false;
    }

    /**
     * 校验宠物资源
     */
    public static ResCheckResult checkPetResourceExist(List<PetBean> pets) {
        // The lists stay null until the first missing pet is found, so getUnExistCount is the way
        // to test for an empty result.
        ResCheckResult resCheckResult = new ResCheckResult();
        for (int i = 0; i < pets.size(); i++) {
            PetBean bean = pets.get(i);
            // 检测和解压宠物包
            if (!check(bean.pid,true))
            resCheckResult.setResult(bean);
        }
        return resCheckResult;

    }

    /**
     * 校验宠物资源
     */
    public static boolean checkPetResourceExist(long[] pids) {
        // Nothing is extracted here, and an empty array counts as all present.
        for (long pid:pids) {
            // 检测宠物包, 不解压
            if (!check(pid,false))
                return false;
        }
        return true;
    }

    public static class ResCheckResult{

        public ArrayList<Long> petIds;
        public long[] petIdArray;
        public ArrayList<String> petNames;
        public ArrayList<String> urls;

        /**
         * Appends to all three lists together, so index i in each list describes the same pet.
         */
        private void setResult(PetBean pb){
            if (null==petIds)petIds = new ArrayList<>();
            if (null==petNames)petNames = new ArrayList<>();
            if (null==urls)urls = new ArrayList<>();
            petIds.add(pb.pid);
            petNames.add(pb.petName);
            urls.add(pb.petZip);
        }

        public long[] getPetIds() {
            // Built once on the first call and cached; pets added after that are not reflected in
            // the array.
            if (petIdArray==null){
                petIdArray = new long[petIds.size()];
                for (int i = 0; i < petIds.size(); i++) {
                    petIdArray[i] = petIds.get(i);
                }
            }
            return petIdArray;
        }

        public ArrayList<String> getPetNames() {
            return petNames;
        }

        public ArrayList<String> getUrls() {
            return urls;
        }

        public int getUnExistCount(){
            if (null==petIds)return 0;
            return petIds.size();
        }
    }


    /**
     * 校验宠物资源
     */
    public static String checkPetResourceExist(PetBean pets) {
            // 检测和解压宠物包
            return check(pets.pid,true) ? null : pets.petZip;

    }
}
