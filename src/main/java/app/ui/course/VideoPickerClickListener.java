/*
 * Click handler that lets the TaskAnswerFragment user pick one video through the system content
 * picker, shown inside a chooser titled "Select a file".
 */
package app.ui.course;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPickerClickListener implements View.OnClickListener {
    public final TaskAnswerFragment fragment;

    public VideoPickerClickListener(TaskAnswerFragment taskAnswerFragment) {
        this.fragment = taskAnswerFragment;
    }

    @Override
    public final void onClick(View view) {
        TaskAnswerFragment taskAnswerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(taskAnswerFragment, "this$0");
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("video/*");
        // ALLOW_MULTIPLE set to false asks for a single item. The chosen video reaches the
        // fragment's onActivityResult under singleFileRequestCode, which tells it apart from other
        // requests.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        Intent createChooser = Intent.createChooser(intent, "Select a file");
        Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(chooseFile, \"Select a file\")");
        taskAnswerFragment.startActivityForResult(createChooser, taskAnswerFragment.singleFileRequestCode);
    }
}
