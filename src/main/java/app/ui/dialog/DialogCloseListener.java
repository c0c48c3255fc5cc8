package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that dismisses the PDF fragment (a normal dismiss, no state loss allowed).
 */
public final /* synthetic */ class DialogCloseListener implements View.OnClickListener {
    public final /* synthetic */ PdfViewFragment f$0;

    public /* synthetic */ DialogCloseListener(PdfViewFragment pdfViewFragment) {
        this.f$0 = pdfViewFragment;
    }

    public final void onClick(View it) {
        PdfViewFragment this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
