package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.ViewGiftActivity;

import app.listeners.model.GiftResponse;

import g.b.a.g_2$a;

import java.util.ArrayList;

/**
 * Loads the gift image from the URL in the response.
 */
public class ViewGiftLoadCallback implements k.f_2<GiftResponse> {

    public final ViewGiftActivity activity;

    public ViewGiftLoadCallback(ViewGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.d<GiftResponse> call, k.a0<GiftResponse> response) {
        final GiftResponse body = response.b;
        if (body == null) {
            Snackbar.j(activity.binding.rootLayout, "bad request", 1000).k();
            return;
        }

        ViewGiftActivity activity = this.activity;
        // Gets the request manager tied to this activity.
        g.b.a.h_2 manager = g.b.a.b.b(activity).g_4.d(activity);
        String imageUrl = body.imageUrl();
        g.b.a.g_2 request = new g.b.a.g_2(manager.b, manager, Drawable.class, manager.c);
        // The URL becomes the load model; J marks the model as set.
        request.G = imageUrl;
        request.J = true;
        GiftImageRequestListener listener = new GiftImageRequestListener(activity);
        request.H = null;
        ArrayList list = new ArrayList<>();
        // The listener list is replaced, so GiftImageRequestListener is the only listener on this
        // request.
        request.H = list;
        list.add(listener);
        ImageView imageView = activity.binding.giftImage;
        g.b.a.r.j_2.a();
        if (imageView == null) {
            // The image view is required; a null one throws here before any load starts.
            throw new NullPointerException("Argument must not be null");
        }

        // Pick the transformation matching the image view's scale type.
        g.b.a.p.a options;
        // A scale-type transform is added only when bit 2048 of request.b is clear, o is set and
        // the view has a scale type. Otherwise the request goes on unchanged.
        if (!g.b.a.p.a.e(request.b, 2048) && request.o && imageView.getScaleType() != null) {
            switch (g_2$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                case 1:
                    options = request.b_4().f(g.b.a.l.w.c.l.c, new g.b.a.l.w.c.i_2());
                    break;
                case 2:
                    options = request.b_4().f(g.b.a.l.w.c.l.b, new g.b.a.l.w.c.j_2());
                    // z is set on the cloned options only, never on the base request.
                    options.z = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = request.b_4().f(g.b.a.l.w.c.l.a, new g.b.a.l.w.c.q());
                    options.z = true;
                    break;
                case 6:
                    options = request.b_4().f(g.b.a.l.w.c.l.b, new g.b.a.l.w.c.j_2());
                    options.z = true;
                    break;
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }

        // The transcode class picks the target. Bitmap gets a bitmap target, and any Drawable
        // subtype gets a drawable target. Anything else throws.
        Class transcodeClass = request.D;
        g.b.a.p.h.e_2 target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new g.b.a.p.h.b(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new g.b.a.p.h.d(imageView);
        }
        // Starts the load into the chosen target with the chosen options.
        request.s(target, null, options, g.b.a.r.e_2.a);
    }

    @Override
    public void b(k.d<GiftResponse> call, Throwable t) {
        Snackbar.j(activity.binding.rootLayout, "unknown error occurred while syncing data.", 1000).k();
    }
}
