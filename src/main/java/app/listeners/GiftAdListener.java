package app.listeners;

import com.stakmaki.twod.GiftActivity;

/**
 * Ad listener that shows the ad once A() fires.
 */
public class GiftAdListener extends g.e.b.b.a.c {

    public final g.e.b.b.a.l ad;

    public GiftAdListener(GiftActivity activity, g.e.b.b.a.l ad) {
        this.ad = ad;
    }

    @Override
    public void A() {
        // Calls e() on the same ad object it was built with.
        ad.e();
    }
}
