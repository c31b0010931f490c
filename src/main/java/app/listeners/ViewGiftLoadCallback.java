/*
 * Takes the gift reply and loads its image URL into the gift ImageView with Glide, with
 * GiftImageRequestListener handling the end of the load. It does by hand what Glide's
 * into(ImageView) does: check the main thread and a non-null view, pick a transform from the
 * view's scale type on a cloned request, then wrap the view in a drawable target. A missing body
 * or failed call shows a 1000 ms snackbar.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.ViewGiftActivity;

import app.models.GiftResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewGiftLoadCallback implements Callback<GiftResponse> {

    public final ViewGiftActivity activity;

    public ViewGiftLoadCallback(ViewGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GiftResponse> call, Response<GiftResponse> response) {
        final GiftResponse body = response.body();
        if (body == null) {
            Snackbar.make(activity.binding.rootLayout, "bad request", 1000).show();
            return;
        }

        RequestManager manager = Glide.with(activity);
        String imageUrl = body.imageUrl();
        RequestBuilder<Drawable> request = manager.as(Drawable.class);
        // The URL becomes the load model.
        request = request.load(imageUrl);
        GiftImageRequestListener listener = new GiftImageRequestListener(activity);
        request = request.listener(listener);
        ImageView imageView = activity.binding.giftImage;
        // Glide requests must start on the main thread and this throws otherwise; Retrofit on
        // Android delivers callbacks there by default.
        Util.assertMainThread();
        if (imageView == null) {
            throw new NullPointerException("Argument must not be null");
        }

        // Pick the transformation matching the image view's scale type.
        RequestBuilder<Drawable> options;
        // A scale-type transform is added only when no transformation is set, transformations are
        // allowed and the view has a scale type. Otherwise the request goes on unchanged.
        if (!request.isTransformationSet() && request.isTransformationAllowed() && imageView.getScaleType() != null) {
            // Example: a CENTER_CROP view gets optionalCenterCrop, so the image fills the view and
            // is cropped; optional transforms are skipped for resource types they can't apply to.
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    // The transform is set on the cloned options only, never on the base request.
                    options = request.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().optionalFitCenter();
                    break;
                // FIT_XY uses center-inside here; the view's own scaling then stretches the
                // result.
                case FIT_XY:
                    options = request.clone().optionalCenterInside();
                    break;
                // Other scale types such as CENTER or MATRIX get no transform.
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }

        Class transcodeClass = Drawable.class;
        ViewTarget target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            // DrawableImageViewTarget sets the finished Drawable on the view.
            target = new DrawableImageViewTarget(imageView);
        }
        // Starts the load; the listener's callbacks then hide the indicator and fade in the image
        // or report the failure.
        options.into(target);
    }

    @Override
    public void onFailure(Call<GiftResponse> call, Throwable t) {
        Snackbar.make(activity.binding.rootLayout, "unknown error occurred while syncing data.", 1000).show();
    }
}
