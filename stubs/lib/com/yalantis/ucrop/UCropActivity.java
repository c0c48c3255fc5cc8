// Stand-in for uCrop's crop screen (com.yalantis:ucrop), which no registry this build reaches
// serves. It shows the picture from the "com.yalantis.ucrop.InputUri" extra with a Crop button:
// Crop writes the picture, cut to the centre at AspectRatioX:AspectRatioY and scaled within
// MaxSizeX x MaxSizeY when those are given, to the "OutputUri" file (PNG for a .png name, else
// JPEG at CompressionQuality) and returns RESULT_OK with OutputUri; back cancels; a picture that
// can't be read returns RESULT_ERROR with the "Error" extra.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    public static final int RESULT_ERROR = 96;
    private static final String EXTRA = "com.yalantis.ucrop.";

    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(EXTRA + "InputUri");
        try (InputStream in = getContentResolver().openInputStream(input)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        if (picture == null) {
            fail(new IOException("Cannot read the picture " + input));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        layout.addView(image);
        setContentView(layout);
    }

    /** Cuts and scales the picture as asked, writes it to the output and returns it. */
    public void crop() {
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(EXTRA + "OutputUri");
        Bitmap out = picture;
        float ratioX = in.getFloatExtra(EXTRA + "AspectRatioX", 0);
        float ratioY = in.getFloatExtra(EXTRA + "AspectRatioY", 0);
        if (ratioX > 0 && ratioY > 0) {
            int width = Math.min(out.getWidth(), Math.round(out.getHeight() * ratioX / ratioY));
            int height = Math.min(out.getHeight(), Math.round(width * ratioY / ratioX));
            out = Bitmap.createBitmap(out, (out.getWidth() - width) / 2, (out.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        }
        int maxX = in.getIntExtra(EXTRA + "MaxSizeX", 0);
        int maxY = in.getIntExtra(EXTRA + "MaxSizeY", 0);
        if (maxX > 0 && maxY > 0 && (out.getWidth() > maxX || out.getHeight() > maxY)) {
            float scale = Math.min((float) maxX / out.getWidth(), (float) maxY / out.getHeight());
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * scale)), Math.max(1, Math.round(out.getHeight() * scale)), true);
        }
        boolean png = output.getPath().toLowerCase().endsWith(".png");
        try (OutputStream stream = new FileOutputStream(output.getPath())) {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    in.getIntExtra(EXTRA + "CompressionQuality", 90), stream);
        } catch (IOException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA + "OutputUri", output));
        finish();
    }

    private void fail(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA + "Error", error));
        finish();
    }
}
