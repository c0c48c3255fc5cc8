/*
 * Lists instructions as rows of one text view each, showing only each InstructionData's title. The
 * instructions list is read on every count and bind, so a replaced list shows only after the
 * adapter is notified.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.data.InstructionData;

import com.sollador.solartech.R;

import app.office.util.CommonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstructionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<InstructionData> instructions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        InstructionViewHolder viewHolder = (InstructionViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        List<InstructionData> list = this.instructions;

        // A null list gives a null item, and the title is then set to null text.
        InstructionData instructionData = null;

        if (list != null) {
            instructionData = list.get(i);
        }

        viewHolder.title.setText(instructionData != null ? instructionData.title : null);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        List<InstructionData> list = this.instructions;
        return list == null ? 0 : list.size();
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the row without attaching it to the parent; RecyclerView attaches it itself.
        View inflateLayout = CommonUtils.inflateLayout(parent,"p0", R.layout.rv_instruction_items, parent, false);

        Intrinsics.checkNotNullExpressionValue(inflateLayout, "rootView");
        return new InstructionViewHolder(inflateLayout);
    }

    /**
     * Looks up the title view once; a layout without tvTitleInstruction throws when the holder is
     * made.
     */
    public final class InstructionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(InstructionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = (TextView) itemView.findViewById(R.id.tvTitleInstruction);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitleInstruction");
            this.title = textView;
        }
    }
}
