/*
 * Wraps Universal Image Loader to show a URL in an ImageView. display() initialises the loader
 * with a default configuration for the given context, then loads the image. It shows a progress
 * drawable while loading and a splash drawable for an empty URI, and it caches the image in memory
 * and on disk.
 */
package app.prefs2;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollador.solartech.R;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {


    public static ImageLoader instance;

    public void display(Context context, String imgUrl, ImageView imageView) {
        if (imgUrl != null && imageView != null) {
            Log.d("Urll>>", imgUrl);
            // The unqualified getInstance() resolves to this class's own static method, so the
            // loader used is this subclass's singleton rather than the library's own instance.
            com.nostra13.universalimageloader.core.ImageLoader imageLoader = getInstance();
            try {
                // The loader is initialised on every display call. Any exception from setup or
                // display is printed, and the view is left unloaded.
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));

                DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
                displayBuilder.showImageOnLoading(R.drawable.anim_progress);
                displayBuilder.showImageForEmptyUri(R.drawable.ic_splash);
                // Images are cached in memory and on disk.
                displayBuilder.cacheInMemory(true);
                displayBuilder.cacheOnDisk(true);

                DisplayImageOptions options = displayBuilder.build();
                imageLoader.displayImage(imgUrl, imageView, options, null);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the singleton lazily, without locking.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
