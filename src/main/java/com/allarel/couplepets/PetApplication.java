/*
 * Starts the app's shared services in a fixed order, then builds the pet manager on the system
 * window service and brings back the pet AppConfig last recorded.
 */
package com.allarel.couplepets;

import android.app.Application;
import android.view.WindowManager;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.pet.manager.DefaultPetManager;
import com.hjq.toast.ToastUtils;

/**
 * The app's start: sets going what the rest of the app reads from anywhere.
 */
public class PetApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the AppConfig read below, because AppConfig opens its SharedPreferences
        // through this provider's context.
        ContextProvider.init(this);
        ToastUtils.init(this);
        // The floating pets' manager, which serves their broadcasts from now on.
        DefaultPetManager petManager = DefaultPetManager.getInstance(this, (WindowManager) getSystemService(WINDOW_SERVICE));
        // The last pet started comes back.
        long pid = AppConfig.getInstance().getPetPid();
        // A pid of 0 is AppConfig's value when no pet is recorded, so nothing is shown then.
        if (pid != 0) {
            petManager.showDefaultPet(pid, AppConfig.getInstance().getPetName(), true);
        }
    }
}
