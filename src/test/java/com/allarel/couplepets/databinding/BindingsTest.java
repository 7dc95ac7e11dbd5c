/*
 * Inflates every listed view binding class through its static inflate method, found by reflection.
 * It checks that each public field holds a view, or an included binding, that sits inside the
 * inflated root. It also checks that bind on a layout lacking the ids throws with the id named in
 * the message.
 */
package com.allarel.couplepets.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Only these classes are covered; a new binding must be added here to be checked.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityMainBinding.class, ActivityMessageBinding.class, ActivityMyPetShowBinding.class,
            ActivityPetDetailBinding.class, ActivityPetGroupBinding.class, DialogUnfollowBinding.class,
            DialogUserAccountOutBinding.class, DialogUserNameBinding.class, DialogUserSexBinding.class,
            DialogVideoVipBinding.class, DialogVipBindPhoneBinding.class, DialogVipGotBinding.class,
            FragmentChatListBinding.class, ItemTabBinding.class, IncludeTitlebarBlackBinding.class};

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateGivesEveryViewOfTheLayout() throws Exception {
        for (Class<?> type : BINDINGS) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            // getFields returns only public fields, which here are the generated view and include
            // fields.
            for (Field field : type.getFields()) {
                Object value = field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), value);
                // An included layout's field is itself a binding, so its root view is the one
                // checked.
                View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
                assertTrue(type.getSimpleName() + "." + field.getName(), isInside(view, root));
            }
        }
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        // ActivityMainBinding also has a field named root, which must be the same view getRoot
        // returns.
        assertSame(main.getRoot(), main.root);
    }

    @Test
    public void bindNamesTheFirstMissingId() {
        try {
            // An empty LinearLayout holds none of the ids, so bind stops at the first lookup, for
            // close, and throws NullPointerException.
            DialogVipGotBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.allarel.couplepets:id/close", e.getMessage());
        }
    }

    /**
     * Walks up the parent chain until it meets root, or until a parent is not a View, such as the
     * top of the hierarchy.
     */
    private static boolean isInside(View view, View root) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
