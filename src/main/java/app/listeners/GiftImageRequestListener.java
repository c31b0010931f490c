package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.R;
import com.stakmaki.twod.ViewGiftActivity;

public class GiftImageRequestListener implements g.b.a.p.d {

    public final ViewGiftActivity activity;

    public GiftImageRequestListener(ViewGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, g.b.a.p.h.h_2 target, g.b.a.l.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        activity.binding.loadingIndicator.setVisibility(View.GONE);

        final Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        activity.binding.giftImage.startAnimation(animation);

        return false;
    }

    @Override
    public boolean b(g.b.a.l.u.r error, Object model, g.b.a.p.h.h_2 target, boolean isFirstResource) {
        activity.binding.loadingIndicator.setVisibility(View.GONE);
        Snackbar.j(activity.binding.rootLayout, activity.getString(R.string.error_loading_gift), 3000).k();

        return false;
    }
}
