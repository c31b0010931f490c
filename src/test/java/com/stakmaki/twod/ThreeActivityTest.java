/*
 * Checks that ThreeActivity's placeholder rows give way to the server's results, and that a reply
 * without a body shows the bad request snackbar while leaving the list unchanged.
 */
package com.stakmaki.twod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.adapters.ThreeResultAdapter;
import app.api.ServerApi;
import app.listeners.ThreeSyncCallback;

public class ThreeActivityTest extends AppTest {
    @Test
    public void serverResultsReplaceTheShimmerRows() throws Exception {
        ThreeActivity activity = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        // loading turns false once ThreeSyncCallback has applied the reply.
        await(() -> !activity.adapter.loading);
        // The eight placeholder rows give way to the four results the server returns.
        assertEquals(4, activity.adapter.getItemCount());
        // A measure and layout pass is needed before view holders exist for adapter positions.
        activity.binding.resultList.measure(0, 0);
        activity.binding.resultList.layout(0, 0, 1080, 1920);
        ThreeResultAdapter.ThreeViewHolder row = (ThreeResultAdapter.ThreeViewHolder) activity.binding.resultList.findViewHolderForAdapterPosition(0);
        assertEquals("123 2026-11-16", row.numberText.getText() + " " + row.dateText.getText());
        assertFalse(((ShimmerFrameLayout) row.itemView).isShimmerVisible());
    }

    @Test
    public void missingBodyShowsBadRequest() throws Exception {
        ThreeActivity activity = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        await(() -> !activity.adapter.loading);
        // The server has no such path, so the reply comes without a body.
        useServer(SERVER + "none/");
        ServerApi.getService().fetchResults("three", null).enqueue(new ThreeSyncCallback(activity));
        await(() -> "bad request".equals(snackbar(activity)));
        // The four earlier results stay in the list.
        assertEquals(4, activity.items.size());
    }
}
