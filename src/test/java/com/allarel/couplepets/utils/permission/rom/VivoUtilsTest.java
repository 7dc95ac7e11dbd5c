/*
 * Tests the ROM helpers for float-window permission. The settings intent is the first candidate
 * activity the package manager resolves. Permission status is read from two content providers in
 * turn. The ROM checks follow Build.MANUFACTURER. Robolectric shadows register the activities,
 * providers and manufacturer, and ModeProvider answers provider queries, returning a row only for
 * this app's package.
 */
package com.allarel.couplepets.utils.permission.rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.allarel.couplepets.utils.permission.FloatPermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class VivoUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsIntentIsTheFirstCandidateThatResolves() {
        // No activity is registered yet, so no candidate resolves and the result is null.
        assertNull(VivoUtils.applyIntent(context));
        // Both activities are registered before the next check; with both present, the
        // float-window activity is the one returned.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainActivity"));
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
        assertEquals("com.iqoo.secure.ui.phoneoptimize.FloatWindowManager",
                VivoUtils.applyIntent(context).getComponent().getClassName());
        // The intent carries this app's package name under the "packagename" extra.
        assertEquals(context.getPackageName(), VivoUtils.applyIntent(context).getStringExtra("packagename"));
    }

    @Test
    public void floatStatusComesFromTheFirstProviderThenTheSecond() {
        // Neither provider answers: the second one's fallback says not granted.
        assertEquals(1, VivoUtils.getFloatPermissionStatus(context));
        // Only the second authority answers, with mode 0 under "currentmode", and
        // checkFloatWindowPermission reads that as granted.
        Robolectric.buildContentProvider(ModeProvider.class)
                .create("com.vivo.permissionmanager.provider.permission").get().column = "currentmode";
        assertTrue(VivoUtils.checkFloatWindowPermission(context));
        // Once the first authority answers, its mode of 1 under its own column is used instead of
        // the second's 0, so permission reads as not granted.
        ModeProvider first = Robolectric.buildContentProvider(ModeProvider.class)
                .create("com.iqoo.secure.provider.secureprovider").get();
        first.column = "currentlmode";
        first.mode = 1;
        assertFalse(VivoUtils.checkFloatWindowPermission(context));
    }

    @Test
    public void romIsReadFromTheBuild() {
        // Build.MANUFACTURER is changed through the shadow; the checks read it on each call, as
        // the later switch to a second manufacturer shows.
        ShadowBuild.setManufacturer("vivo");
        assertTrue(RomUtils.checkIsVivoRom());
        assertFalse(RomUtils.checkIsHuaweiRom() || RomUtils.checkIsOppoRom() || RomUtils.checkIsMiuiRom() || RomUtils.checkIsMeizuRom());
        // The test runs on API 35, past M.
        assertFalse(FloatPermissionUtils.isViVoRomAndVersionBelowM());
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(RomUtils.checkIsMiuiRom());
    }

    /**
     * Returns a cursor with columns "pkgname" and whatever column name the test sets. That name
     * must match the column VivoUtils reads from that authority, which is why the two
     * registrations use different spellings. mode defaults to 0.
     */
    public static class ModeProvider extends ContentProvider {
        public String column;
        public int mode;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"pkgname", column});
            // Only a query whose first selection argument is this app's package gets a row; any
            // other query gets an empty cursor.
            if (getContext().getPackageName().equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{selectionArgs[0], mode});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
