/*
 * Turns an inline image source of the form "data:...;base64,<payload>" into a drawable for HTML
 * rendering. It decodes the text after the first comma, builds a bitmap, stores it in the shared
 * holder and wraps it with the row's resources. The holder lets the caller read the last decoded
 * bitmap after rendering.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class Base64ImageGetter implements Html.ImageGetter {
    public final Ref.ObjectRef<Bitmap> bitmapHolder;
    public final ChapterListAdapter.TextViewHolder viewHolder;

    @NotNull
    public final Drawable getDrawable(String source ) {
        // Source is a data URI; the Base64 payload follows the first comma
        int index = StringsKt.indexOf((CharSequence)source, ",", 0, false);
        // With no comma, indexOf returns -1 and substring(0) keeps the whole source, so a bare
        // Base64 string also decodes.
        String value = source.substring(index+1);

        byte[] imageBytes = Base64.decode(value, Base64.DEFAULT);

         // decodeByteArray returns null for bytes that do not form an image, and that null is
         // stored and passed into the drawable.
         bitmapHolder.element = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return (Drawable)(new BitmapDrawable(this.viewHolder.itemView.getContext().getResources(), (Bitmap)this.bitmapHolder.element));
    }

    public Base64ImageGetter(Ref.ObjectRef bitmap,  ChapterListAdapter.TextViewHolder view ) {
        bitmapHolder = bitmap;
        viewHolder = view;
    }
}
