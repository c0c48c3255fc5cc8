/*
 * Turns a base64 image source from HTML text into a drawable for a text row of the selectable
 * adapter. The decoded bitmap is also stored in a shared reference, so whoever created this getter
 * can read it afterwards.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class HtmlImageGetter implements Html.ImageGetter {
    public final Ref.ObjectRef bitmapRef;
    public final SelectableAdapter.TextViewHolder holder;

    public HtmlImageGetter(Ref.ObjectRef bitmapRef, SelectableAdapter.TextViewHolder holder) {
        this.bitmapRef = bitmapRef;
        this.holder = holder;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Ref.ObjectRef bitmap = this.bitmapRef;
        SelectableAdapter.TextViewHolder owner = this.holder;
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(source, "source");
        // The image data follows the first comma of a data URI
        int start = StringsKt.indexOf(source, ",", 0, false) + 1;
        // Example: for "data:image/png;base64,AAAA" the comma is at index 21, so decoding starts
        // at 22; with no comma indexOf gives -1 and the whole source is decoded.
        String encoded = source.substring(start);
        Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String).substring(startIndex)");
        // Flag 0 is Base64.DEFAULT; malformed base64 makes decode throw IllegalArgumentException.
        byte[] data = Base64.decode(encoded, 0);
        Intrinsics.checkNotNullExpressionValue(data, "decode(\n                \u2026ULT\n                    )");
        // decodeByteArray returns null when the bytes are not a supported image, and that null is
        // what the shared reference then holds.
        bitmap.element = BitmapFactory.decodeByteArray(data, 0, data.length);
        return new BitmapDrawable(owner.itemView.getContext().getResources(), (Bitmap) bitmap.element);
    }
}
