/*
 * Click handler that reports a quiz item and the list position it was built with to an
 * ItemClickListener, together with the clicked view.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import kotlin.jvm.internal.Intrinsics;

public final class QuizClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      ItemClickListener listener=this.listener;
      SolladorQuiz quiz=this.quiz;
      int position=this.position;
      // Only the listener is null-checked; a null quiz reaches onItemClick unchanged.
      Intrinsics.checkNotNullParameter(listener,"$listener");
      listener.onItemClick(it,quiz,position);
   }


   public QuizClickListener(ItemClickListener listener, SolladorQuiz quiz, int position){
      this.listener = listener;
      this.quiz = quiz;
      this.position = position;
   }

   public final ItemClickListener listener;
   public final SolladorQuiz quiz;
   public final int position;
}
