/*
 * Click handler that passes the clicked view, a payment-history entry and its list position to an
 * ItemClickListener, after checking at click time that the listener is not null.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      ItemClickListener listener=this.listener;
      UserPaymentHistoryResponse payment=this.payment;
      int position=this.position;
      Intrinsics.checkNotNullParameter(listener,"$listener");
      listener.onItemClick(it,payment,position);
   }

  
   /**
    * Holds the three values as final fields, so a recycled row needs a new instance to report a
    * different entry or position.
    */
   public PaymentClickListener(ItemClickListener listener, UserPaymentHistoryResponse payment, int position){
      this.listener = listener;
      this.payment = payment;
      this.position = position;
   }

   public final ItemClickListener listener;
   public final UserPaymentHistoryResponse payment;
   public final int position;
}
