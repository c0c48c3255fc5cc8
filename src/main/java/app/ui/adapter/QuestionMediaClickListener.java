/*
 * Click handler that forwards the clicked view, a question-media item and its list position to an
 * ItemClickListener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.assignedtask.SolladorQuestionMedia;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionMediaClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      ItemClickListener listner=this.listener;
      SolladorQuestionMedia question=this.question;
      int position=this.position;
      // Fails here if the listener captured at construction was null; the question may be null and
      // is passed on as is.
      Intrinsics.checkNotNullParameter(listner,"$listner");
      listner.onItemClick(it,question,position);
   }

   public QuestionMediaClickListener(ItemClickListener listener, SolladorQuestionMedia question, int position) {
      this.listener = listener;
      this.question = question;
      this.position = position;
   }


   public final ItemClickListener listener;
   public final SolladorQuestionMedia question;
   public final int position;
}
