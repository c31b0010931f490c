/*
 * Glide load listener for the gift image: when loading ends either way it hides the loading
 * indicator, then fades the image in on success or shows an error snackbar on failure.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.R;
import com.stakmaki.twod.ViewGiftActivity;

public class GiftImageRequestListener implements RequestListener {

    public final ViewGiftActivity activity;

    public GiftImageRequestListener(ViewGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        activity.binding.loadingIndicator.setVisibility(View.GONE);

        final Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        // Opacity rises from 0 to 1 over 1000 ms, fast at first and slowing toward the end.
        animation.setDuration(1000);
        activity.binding.giftImage.startAnimation(animation);

        // Returning false lets Glide go on and set the resource on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        activity.binding.loadingIndicator.setVisibility(View.GONE);
        // The snackbar lasts 3000 ms, and returning false keeps Glide's default failure handling.
        Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.error_loading_gift), 3000).show();

        return false;
    }
}
