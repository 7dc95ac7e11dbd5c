/*
 * Reads and writes every setting through SharedPreferences on each call and keeps no copy in
 * memory, so the next read sees any write. Writes use apply, which updates the in-memory
 * preferences at once and saves to disk in the background. Sizes and opacities are stored beside
 * the progress that produced them, so a caller must set both to keep them matching.
 */
package com.allarel.couplepets.global.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

/**
 * The app's settings, kept in SharedPreferences of the provider context: the pets' size, opacity
 * and speed (each size and opacity with the seek bar progress, 0..100, that set it), and the last
 * pet started.
 */
public class AppConfig {

    /**
     * The largest pet size in px (150 dp).
     */
    public static final int PX_PET_MAX_SIZE = (int) (150 * Resources.getSystem().getDisplayMetrics().density);

    /**
     * The middle of the seek bar; it also sets the default size.
     */
    public static final int DEFAULT_SIZE_PROGRESS = 50;

    public static final String SP_NAME = "app_config";
    public static final String KEY_HIGH_SPEED_MODE = "high_speed_mode";
    public static final String KEY_PET_GLOBAL_SIZE = "pet_global_size";
    public static final String KEY_PET_GLOBAL_SIZE_PROGRESS = "pet_global_size_progress";
    public static final String KEY_PET_GLOBAL_ALPHA = "pet_global_alpha";
    public static final String KEY_PET_GLOBAL_ALPHA_PROGRESS = "pet_global_alpha_progress";
    public static final String KEY_PET_NAME = "pet_name";
    public static final String KEY_PET_PID = "pet_pid";

    /**
     * Eager singleton with no state of its own; every value lives in the preferences.
     */
    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * The pet size for a size seek bar progress: a quarter of PX_PET_MAX_SIZE at 0, growing
     * evenly to all of it at 100.
     */
    public static int calculateNewSize(int progress) {
        // Multiplies before dividing so that little is lost to integer division. Example at
        // density 2: the maximum is 300 and the quarter 75, so progress 50 gives 75 + 225 * 50 /
        // 100 = 75 + 112 = 187.
        return PX_PET_MAX_SIZE / 4 + (PX_PET_MAX_SIZE - PX_PET_MAX_SIZE / 4) * progress / 100;
    }

    private SharedPreferences sp() {
        // Looks up the preferences on every call; ContextProvider must be initialised first, as
        // PetApplication.onCreate does.
        return ContextProvider.get().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isHighSpeedMode() {
        return sp().getBoolean(KEY_HIGH_SPEED_MODE, false);
    }

    public void setHighSpeedMode(boolean highSpeedMode) {
        sp().edit().putBoolean(KEY_HIGH_SPEED_MODE, highSpeedMode).apply();
    }

    /**
     * The size of every pet in px.
     */
    public int getPetGlobalSize() {
        // With no size stored, the default is the size for progress 50.
        return sp().getInt(KEY_PET_GLOBAL_SIZE, calculateNewSize(DEFAULT_SIZE_PROGRESS));
    }

    public void setPetGlobalSize(int size) {
        sp().edit().putInt(KEY_PET_GLOBAL_SIZE, size).apply();
    }

    public int getPetGlobalSizeProgress() {
        return sp().getInt(KEY_PET_GLOBAL_SIZE_PROGRESS, DEFAULT_SIZE_PROGRESS);
    }

    public void setPetGlobalSizeProgress(int progress) {
        sp().edit().putInt(KEY_PET_GLOBAL_SIZE_PROGRESS, progress).apply();
    }

    /**
     * The opacity of every pet, 0.5 to 1.
     */
    public float getPetGlobalAlpha() {
        return sp().getFloat(KEY_PET_GLOBAL_ALPHA, 1f);
    }

    public void setPetGlobalAlpha(float alpha) {
        sp().edit().putFloat(KEY_PET_GLOBAL_ALPHA, alpha).apply();
    }

    public int getPetGlobalAlphaProgress() {
        // The default of 100 matches the default opacity of 1.
        return sp().getInt(KEY_PET_GLOBAL_ALPHA_PROGRESS, 100);
    }

    public void setPetGlobalAlphaProgress(int progress) {
        sp().edit().putInt(KEY_PET_GLOBAL_ALPHA_PROGRESS, progress).apply();
    }

    /**
     * Records the last pet started; "" and 0 when none is.
     */
    public void setPetNameAndPid(String petName, long pid) {
        // One edit writes both keys, so the name and the pid always change together.
        sp().edit().putString(KEY_PET_NAME, petName).putLong(KEY_PET_PID, pid).apply();
    }

    public String getPetName() {
        return sp().getString(KEY_PET_NAME, "");
    }

    public long getPetPid() {
        return sp().getLong(KEY_PET_PID, 0);
    }

    /**
     * The folder of the pet's extracted package, holding one folder of frames per pose.
     */
    public String getPetPath(long pid) {
        // Example: pid 42 gives the PET folder's path followed by /42.
        return PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + pid;
    }
}
