/*
 * Opens a phone vendor's floating-window permission screen and reads whether this app currently
 * holds that permission. intentList builds candidate explicit intents in order of preference,
 * applyIntent picks the first one the package manager can resolve, and applyVivoPermission
 * launches it. getFloatPermissionStatus queries one content provider by package name and falls
 * back to getFloatPermissionStatus2 for a second provider. checkFloatWindowPermission treats a
 * status of 0 as granted, so the fallback value 1 and DEFAULT_CODE both read as not granted.
 */
package com.allarel.couplepets.utils.permission.rom;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.allarel.couplepets.utils.permission.FloatPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class VivoUtils {

    /**
     * Status returned when the provider query throws on a device where
     * FloatPermissionUtils.isViVoRomAndVersionBelowM holds; because it is nonzero,
     * checkFloatWindowPermission then returns false.
     */
    public static final int DEFAULT_CODE = -1;

    /**
     * List order is the preference order used by applyIntent: the first three target app-specific
     * screens and pass this package name as the packagename extra, while the last three open
     * general screens without it.
     */
    public static List<Intent> intentList(Context context) {
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.FloatWindowManagerActivity"));
        list.add(intent);

        Intent intent1 = new Intent();
        intent1.putExtra("packagename", context.getPackageName());
        intent1.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        list.add(intent1);

        Intent intent2 = new Intent();
        intent2.putExtra("packagename", context.getPackageName());
        intent2.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
        list.add(intent2);

        Intent intent3 = new Intent();
        intent3.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
        list.add(intent3);

        Intent intent4 = new Intent();
        intent4.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainActivity"));
        list.add(intent4);

        Intent intent5 = new Intent();
        intent5.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity"));
        list.add(intent5);

        return list;
    }

    public static Intent applyIntent(Context context) {
        List<Intent> list = intentList(context);
        if (list.isEmpty()) return null;
        for (Intent intent : list) {
            if (canQueryIntent(context, intent)) return intent;
        }
        return null;
    }

    public static void applyVivoPermission(Context context) {
        Intent intent = applyIntent(context);
        if (intent != null) {
            // Starting an activity from a context that is not an Activity needs a new task; when
            // no candidate resolves, nothing is launched and the caller is not told.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    public static boolean canQueryIntent(Context context, Intent intent) {
        // An explicit component intent resolves to an empty list when that package or activity is
        // not installed, so this answers whether the screen exists on the device.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_PERMISSIONS).size() > 0;
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return getFloatPermissionStatus(context) == 0;
    }

    public static int getFloatPermissionStatus(Context context) {
        if (context == null)
            throw new IllegalArgumentException("context is null");

        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};

        // try-with-resources closes the first cursor; the fallback query also runs inside this
        // try, so its exceptions reach the same handler.
        try (Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("currentlmode"));
            }
            return getFloatPermissionStatus2(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions become DEFAULT_CODE only on devices this check matches; on any other
            // device they are rethrown to the caller.
            if (FloatPermissionUtils.isViVoRomAndVersionBelowM()) {
                return DEFAULT_CODE;
            } else {
                throw e;
            }
        }
    }

    public static int getFloatPermissionStatus2(Context context) {
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            }
            cursor.close();
        }
        // No cursor or no matching row yields 1, which checkFloatWindowPermission reports as not
        // granted; exceptions from this query propagate to the caller.
        return 1;
    }
}
