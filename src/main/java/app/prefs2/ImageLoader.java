package app.prefs2;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.sollador.solartech.R;

/**
 * Shared singleton around the image loader, built lazily without any locking.
 */
public class ImageLoader extends g.i.a.b.d_2 {


    public static ImageLoader instance;

    public void display(Context context, String imgUrl, ImageView imageView) {
        if (imgUrl != null && imageView != null) {
            Log.d("Urll>>", imgUrl);
            g.i.a.b.d_2 imageLoader = getInstance();
            try {
                // The loader is set up again with this context on every display call.
                imageLoader.c(g.i.a.b.e_2.a(context));

                g.i.a.b.c.b displayBuilder = new g.i.a.b.c.b();
                displayBuilder.a = R.drawable.anim_progress;
                displayBuilder.b = R.drawable.ic_splash;
                // The two flags on the builder are left exactly as set here; fields a and b hold
                // the loading and fallback drawables.
                displayBuilder.h = true;
                displayBuilder.i = true;

                g.i.a.b.c options = displayBuilder.a();
                // Any exception from setup or display is printed and then ignored, so the view
                // keeps whatever it showed before.
                imageLoader.b(imgUrl, imageView, options, null);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
