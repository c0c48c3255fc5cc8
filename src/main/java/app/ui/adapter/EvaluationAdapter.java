/*
 * Shows a list of evaluation entries, one row per item, with each row's title in a text view and
 * its price on a button. The list is set directly on the public items field, and nothing here
 * calls notifyDataSetChanged, so callers must refresh the adapter after changing it. A null list
 * yields zero rows.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.validation.EvaluationDto;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class EvaluationAdapter extends RecyclerView.Adapter {

    public List<EvaluationDto> items;


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        int layoutId = R.layout.rv_eval_items;
        final View inflatedView = CommonUtils.inflateLayout(p0, "p0", layoutId, p0, false);
        return new EvaluationHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null entry in the list leaves both texts empty, since TextView.setText(null) shows
        // nothing.
        final EvaluationDto getListItem = items == null ? null : items.get(i);
        ((EvaluationHolder) viewHolder).textView.setText(getListItem == null ? null : getListItem.title);
        ((EvaluationHolder) viewHolder).prizeButton.setText(getListItem == null ? null : getListItem.price);


    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }


    public final class EvaluationHolder extends RecyclerView.ViewHolder {


        public final TextView textView;

        public final TextView prizeButton;


        public EvaluationHolder(View view) {
            super(view);

            TextView textView = (TextView) view.findViewById(R.id.tvEvaluation);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvEvaluation");
            this.textView = textView;

            // The price view is a MaterialButton but is held as a TextView, which is enough for
            // setText.
            TextView buttonView = (MaterialButton) view.findViewById(R.id.tvPrize);
            Intrinsics.checkNotNullExpressionValue(buttonView, "itemView.tvPrize");
            this.prizeButton = buttonView;

        }
    }
}
