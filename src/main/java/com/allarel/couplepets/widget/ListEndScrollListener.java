/*
 * A RecyclerView scroll listener that runs a callback when the user reaches the bottom of the
 * list, where the next page is requested.
 */
package com.allarel.couplepets.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs onEnd when the user scrolls a list down to its end, where the next page is asked for.
 */
public class ListEndScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Runs on the main thread inside the scroll callback, so a request it starts should not block.
     */
    public final Runnable onEnd;

    public ListEndScrollListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count. A list too short to scroll never gets dy > 0, so it never
        // asks for more.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onEnd.run();
        }
    }
}
