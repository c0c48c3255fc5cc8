/*
 * Click handler that forwards the clicked view, a package-plan response and its list position to
 * an ItemClickListener; the plan and position are captured once, in the constructor.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PackagePlanClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      ItemClickListener listener=this.listener;
      PackagePlansResponse plan=this.plan;
      int position=this.position;
      Intrinsics.checkNotNullParameter(listener,"$listener");
      // The position is the one captured at construction and is not re-read from the adapter when
      // the click happens.
      listener.onItemClick(it, plan, position);
   }

  
   public PackagePlanClickListener(ItemClickListener listener, PackagePlansResponse plan, int position){
      this.listener = listener;
      this.plan = plan;
      this.position = position;
   }

   public final ItemClickListener listener;
   public final PackagePlansResponse plan;
   public final int position;
}
