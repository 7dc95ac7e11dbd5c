/*
 * Runs as a single JUnit test. It opens an activity and lets its work settle, optionally restarts
 * the app with a stored pet, then dumps the view tree and draws a composited screenshot. The steps
 * run strictly in that order, because each depends on the state the previous one leaves on the
 * main looper and the window manager.
 */
package com.allarel.couplepets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.module.pet.manager.DefaultPetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Starts the app under Robolectric with the backend stand-in: the main screen, or the screen
 * -Dscreen names (a class under com.allarel.couplepets, opened through its static start with the
 * comma-separated -Dargs), with the pet -Dpet=pid,name stored as the last one started. Prints
 * what the screen and the pets' windows show and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Started before any screen is created.
        PetBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "module.main.MainTabActivity");
        // For example, -Dscreen=module.main.MainTabActivity loads
        // com.allarel.couplepets.module.main.MainTabActivity; a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName("com.allarel.couplepets." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(app, type);
        String args = System.getProperty("args");
        if (args != null) {
            String[] values = args.split(",");
            for (Method start : type.getMethods()) {
                // Only a start method taking the context plus one parameter per arg matches; for
                // example, -Dargs=5,true matches start(Context, long, boolean).
                if (start.getName().equals("start") && start.getParameterCount() == values.length + 1) {
                    Object[] params = new Object[values.length + 1];
                    params[0] = app;
                    for (int i = 0; i < values.length; i++) {
                        Class<?> param = start.getParameterTypes()[i + 1];
                        // Converts each text arg to the declared parameter type; any type other
                        // than long, int or boolean gets the string as is.
                        params[i + 1] = param == long.class ? Long.valueOf(values[i])
                                : param == int.class ? Integer.valueOf(values[i])
                                : param == boolean.class ? Boolean.valueOf(values[i]) : values[i];
                    }
                    start.invoke(null, params);
                    // Reads back the Intent that start launched, so its extras reach the activity
                    // built below; if several start methods match, the last one wins.
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
        // setup drives the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Sleeps and idles 20 times, about one second, so that background work can post its
        // results and the main looper runs them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String pet = System.getProperty("pet");
        if (pet != null) {
            // A pet started in an earlier run: the app's start, run again, shows it. It keeps
            // playing, so the looper is stepped rather than idled.
            AppConfig.getInstance().setPetNameAndPid(pet.split(",")[1], Long.parseLong(pet.split(",")[0]));
            // Cleared so that onCreate builds a new manager instead of reusing the old one.
            DefaultPetManager.instance = null;
            ((PetApplication) app).onCreate();
            for (int i = 0; i < 100; i++) {
                // A fixed 100 single tasks bound the time spent here.
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + type.getSimpleName() + ":");
        print(root, "  ");
        // Math.max keeps each side at least 1, since createBitmap rejects a zero width or height,
        // as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The floating pets' windows, over the screen where they stand.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // Skips the screen's own decor view, which is already drawn above.
            if (window != root) {
                System.out.println("Window at " + params.x + "," + params.y + ":");
                print(window, "  ");
                // Translating by the window's x and y draws it where it stands; translating back
                // keeps the next window relative to the screen origin.
                canvas.translate(params.x, params.y);
                window.draw(canvas);
                canvas.translate(-params.x, -params.y);
            }
        }
        String file = "target/screen-" + type.getSimpleName() + ".png";
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + file);
    }

    /**
     * Prints one line per visible view, with children indented two more spaces; a view that is not
     * visible hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, such as View.NO_ID, print no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String selected = view.isSelected() ? " (selected)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + selected);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
