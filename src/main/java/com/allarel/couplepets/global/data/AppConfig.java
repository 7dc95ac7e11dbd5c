package com.allarel.couplepets.global.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

/**
 * The app's settings, kept in SharedPreferences of the provider context.
 */
public class AppConfig {

    /**
     * The largest pet size in px (150 dp).
     */
    public static final int PX_PET_MAX_SIZE = (int) (150 * Resources.getSystem().getDisplayMetrics().density);

    public static final String SP_NAME = "app_config";
    public static final String KEY_HIGH_SPEED_MODE = "high_speed_mode";
    public static final String KEY_PET_GLOBAL_SIZE = "pet_global_size";

    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return ContextProvider.get().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isHighSpeedMode() {
        return sp().getBoolean(KEY_HIGH_SPEED_MODE, false);
    }

    /**
     * The size of every pet in px; half the maximum until the settings change it.
     */
    public int getPetGlobalSize() {
        return sp().getInt(KEY_PET_GLOBAL_SIZE, PX_PET_MAX_SIZE / 2);
    }

    /**
     * The folder of the pet's extracted package, holding one folder of frames per pose.
     */
    public String getPetPath(long pid) {
        return PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + pid;
    }
}
