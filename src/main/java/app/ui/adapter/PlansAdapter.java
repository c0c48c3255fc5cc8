/*
 * Shows subscription plans, one row each, with a picture, a name, a subscription type, a price and
 * an arrow for the plan. Binding loads the plan image from the media server when the plan carries
 * an image id; otherwise it clears the view and shows a default head picture. When a positive
 * offer exists, the price shows as a struck-out full price beside the price after the offer;
 * otherwise it shows the plain amount. The caller sets the public plans and listener fields, and
 * only the arrow reports clicks.
 */
package app.ui.adapter;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PackagePlansResponse> plans;
    public ItemClickListener listener;
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder viewHolder = (PlanViewHolder)holder;
        // getItemCount returns 0 for a null list, so a bind normally has a list. A null element
        // inside the list still fails the check below.
        PackagePlansResponse plansResponse = (this.plans == null) ? null : (PackagePlansResponse)this.plans.get(position);
        Intrinsics.checkNotNull(plansResponse);
        // The extension defaults to .jpg; only the "130" image type switches it to .png.
        String string = ".jpg";
        // Image type and id are both checked for null. A null or empty id falls back to the
        // placeholder drawable.
        if (plansResponse.getImg_type() != null && plansResponse.getImg_id() != null && !plansResponse.getImg_id().isEmpty()) {
            List list = Arrays.asList(plansResponse.getImg_type());
            if ( list.contains("130")) {
                string = ".png";
            }
            // The URL is the media base, then the package image path, the id and the chosen
            // extension. For example, id "42" with type "130" gives
            // ".../data/content/package_image/42.png".
            PicassoHelper.getInstance().loadImage(BuildConfig.MEDIA_URL + "/data/content/package_image/" + plansResponse.getImg_id() + string, viewHolder.imageView);
        } else {
            // Clears any image loaded earlier for another row, then sets the default background.
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.imageView.setBackgroundResource(R.drawable.ic_head);
        }

        viewHolder.titleView.setText(plansResponse.getPlanName());
        viewHolder.subscriptionView.setText((Intrinsics.stringPlus(plansResponse.getSubscriptionType(), " Subscription")));
        // The offer must sort after "0" as a string and also be positive as a number, so "0.00"
        // and "00" show the plain price while "0.5" takes this branch.
        if (plansResponse.getOffer_amount() != null && plansResponse.getOffer_amount().compareTo("0") > 0
                && Double.parseDouble(plansResponse.getOffer_amount()) > 0) {

            // parseDouble throws on a null or non-numeric amount, so this branch needs both amount
            // and offer to be numbers.
            double amount = Double.parseDouble(plansResponse.getAmount());
            double offerAmount = Double.parseDouble(plansResponse.getOffer_amount());
            double finalPrice = amount - offerAmount;
            // A double prints with at least one decimal place. For example, amount "500" and offer
            // "100" give the struck price "500.0" and the final price "400.00".
            String strikeHtml = "<strike> ₹" + amount + "</strike>";
            viewHolder.cutPriceView.setText(Html.fromHtml(strikeHtml));
            viewHolder.cutPriceView.setVisibility(View.VISIBLE);
            TextView price = viewHolder.actualPriceView;
            String formattedPrice = String.format("%.2f", finalPrice);
            price.setText(" ₹" +  formattedPrice);

        } else {

            // The cut price is hidden again here because a recycled row may still show it from an
            // earlier plan that had an offer.
            viewHolder.cutPriceView.setVisibility(View.GONE);
            TextView price = viewHolder.actualPriceView;
            String amount = plansResponse.getAmount();
            String formattedPrice = amount == null ? null : String.format("%.2f", Double.parseDouble(amount));
            price.setText(" ₹" +  formattedPrice);
        }

        if (this.listener != null) {
            ItemClickListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The plan and position are fixed at bind time. Rows bound while the listener is null
            // get no arrow handler.
            viewHolder.arrowView.setOnClickListener(new PackagePlanClickListener(
                    listener, plansResponse, position));
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent,"p0", R.layout.rv_plans_details,parent,false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new PlanViewHolder( rootView);
    }

    public int getItemCount() {
        return this.plans == null ? 0 : this.plans.size();
    }

    public  final class PlanViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView ;
        public final TextView subscriptionView;
        public final TextView cutPriceView ;
        public final TextView actualPriceView ;
        public final ImageView arrowView ;
        public final ImageView imageView ;
        public PlanViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView =  itemView.findViewById(R.id.tv_package_label);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tv_package_label");
            titleView = textView;
            textView = (TextView) itemView.findViewById(R.id.tv_subscription_label);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tv_subscription_label");
            subscriptionView = textView;
            textView =  itemView.findViewById(R.id.tv_price_cut);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tv_price_cut");
            cutPriceView = textView;
            textView = itemView.findViewById(R.id.tv_price_actual);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tv_price_actual");
            actualPriceView = textView;
            ImageView image = (ImageView) itemView.findViewById(R.id.ivArrow);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.ivArrow");
             arrowView  = image;
            image =  itemView.findViewById(R.id.iv_Image);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.iv_Image");
            imageView = image;
        }
    }
}
