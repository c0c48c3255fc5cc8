package app.prefs2;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.sollador.solartech.R;

import java.io.File;

/**
 * Lazily created singleton with no locking that loads images through the shared g.l.a.t instance.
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
            g.l.a.x request = g.l.a.t.d().e(imageUrl);
            // ic_no_image is passed to a and anim_progress to d; the c flag is set before the
            // request goes to the view.
            request.a(R.drawable.ic_no_image);
            request.d(R.drawable.anim_progress);
            request.c = true;
            request.c(ivProfilePhoto, null);
        }
    }

    public void loadUrl(String imgUrl, ImageView preview) {
        if (imgUrl != null && preview != null) {
            Log.d("urll", imgUrl);
            g.l.a.x request = g.l.a.t.d().e(imgUrl);
            request.a(R.drawable.ic_no_image);
            request.d(R.drawable.anim_progress);
            request.c = true;
            request.c(preview, null);
        }
    }

    /**
     * Builds a file URI from the path and makes the request directly with argument 0; it does not
     * check that the file exists.
     */
    public void displayFile(String filePath, ImageView preview) {
        if (filePath != null && preview != null) {
            Log.d("filePath", filePath);
            g.l.a.t picasso = g.l.a.t.d();
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            g.l.a.x request = new g.l.a.x(picasso, uri, 0);
            request.a(R.drawable.ic_no_image);
            request.d(R.drawable.anim_progress);
            request.c = true;
            request.c(preview, null);
        }
    }
}
