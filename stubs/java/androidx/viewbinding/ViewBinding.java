/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, which no registry
 * serves as a plain library): the one member the hand-kept bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
