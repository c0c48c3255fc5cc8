/*
 * Shows a user's payment history. Each UserPaymentHistoryResponse row gives the plan name, the
 * created value, a rupee-prefixed amount and a Success or Failed label coloured green or red. The
 * adapter is declared raw, so bind casts the incoming holder back to PaymentHistoryHolder, which
 * onCreateViewHolder always returns. onCreateViewHolder also stores the parent's context in the
 * context field, and bind reads that field for colours, so a bind depends on a holder having been
 * created first. When listener is set, tapping a row container goes through PaymentClickListener
 * with that row's model and position.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.sollador.solartech.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {

    public List<UserPaymentHistoryResponse> payments;
    public ItemClickListener listener;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because this adapter's onCreateViewHolder is the only source of its
        // holders.
        PaymentHistoryHolder holder = (PaymentHistoryHolder) viewHolder;
        UserPaymentHistoryResponse model = payments == null ? null : payments.get(position);

        holder.courseName.setText(model == null ? null : model.getPlanName());
        holder.expiry.setText(model == null ? null : model.getCreated());
        // Intrinsics.stringPlus joins the symbol with the amount's string form, so an amount of
        // "499" shows "₹499".
        holder.price.setText(Intrinsics.stringPlus("₹", model == null ? null : model.getAmountPaid()));

        // Only a pay status equal to "604" counts as success. Any other value, including a null
        // model or status, goes to the Failed branch; areEqual accepts null on either side.
        if (Intrinsics.areEqual(model == null ? null : model.getPayStatus(), "604")) {
            holder.label.setText("Success");
            holder.label.setTextColor(context == null ? null : context.getColor(R.color.light_green));
            holder.price.setTextColor(context == null ? null : context.getColor(R.color.light_green));

        } else {
            holder.label.setText("Failed");
            holder.label.setTextColor(context == null ? null : context.getColor(R.color.red));
            holder.price.setTextColor(context == null ? null : context.getColor(R.color.red));
        }
        if (this.listener != null) {
            ItemClickListener it = this.listener;
            Intrinsics.checkNotNull(it);
            // The click handler is rebuilt on every bind so its captured model and position match
            // the row now shown.
            holder.container.setOnClickListener(new PaymentClickListener(it,model,position));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Context parentContext = p0.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View rootView = inflater.inflate(R.layout.rv_payment_history, p0, false);
        // Saved so bind can look up the label and price colours.
        this.context = p0.getContext();
        return new PaymentHistoryHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return this.payments == null ? 0 : payments.size();
    }


    public final class PaymentHistoryHolder extends RecyclerView.ViewHolder {

        public final TextView courseName;
        public final TextView expiry;
        public final TextView label;

        public final TextView price;
        public final ConstraintLayout container;


        public PaymentHistoryHolder(@NonNull View itemView) {
            super(itemView);
            TextView textView = (TextView) itemView.findViewById(R.id.tvCourseName);
            this.courseName = textView;
            TextView expiry = (TextView) itemView.findViewById(R.id.tvExpire);
            this.expiry = expiry;
            TextView price = (TextView) itemView.findViewById(R.id.tv_price);
            this.price = price;
            TextView label = (TextView) itemView.findViewById(R.id.tvLabel);
            this.label = label;
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.clMain);
            this.container = container;
        }
    }
}
