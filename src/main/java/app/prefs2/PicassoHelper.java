package app.prefs2;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.sollador.solartech.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Lazily created singleton with no locking that loads images through the shared Picasso instance.
 */
public class PicassoHelper  {

    public static PicassoHelper instance;

    public static PicassoHelper getInstance() {
        if (instance == null) {
            instance = new PicassoHelper();
        }
        return instance;
    }

    /**
     * The same as loadUrl apart from the log tag; a null URL or null view skips the load.
     */
    public void loadImage(String imageUrl, ImageView ivProfilePhoto) {
        if (imageUrl != null && ivProfilePhoto != null) {
            Log.d("Urll>>", imageUrl);
            RequestCreator request = Picasso.get().load(imageUrl);
            // ic_no_image shows on error and anim_progress while loading; fading is turned off
            // before the request goes to the view.
            request.error(R.drawable.ic_no_image);
            request.placeholder(R.drawable.anim_progress);
            request.noFade();
            request.into(ivProfilePhoto, null);
        }
    }

    public void loadUrl(String imgUrl, ImageView preview) {
        if (imgUrl != null && preview != null) {
            Log.d("urll", imgUrl);
            RequestCreator request = Picasso.get().load(imgUrl);
            request.error(R.drawable.ic_no_image);
            request.placeholder(R.drawable.anim_progress);
            request.noFade();
            request.into(preview, null);
        }
    }

    /**
     * Builds a file URI from the path and loads it; it does not check that the file exists.
     */
    public void displayFile(String filePath, ImageView preview) {
        if (filePath != null && preview != null) {
            Log.d("filePath", filePath);
            Picasso picasso = Picasso.get();
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            RequestCreator request = picasso.load(uri);
            request.error(R.drawable.ic_no_image);
            request.placeholder(R.drawable.anim_progress);
            request.noFade();
            request.into(preview, null);
        }
    }
}
