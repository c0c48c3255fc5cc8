/*
 * Renders each class division as a button labelled with the division's name. setDivisions replaces
 * the list and refreshes all rows. Each bind then attaches a click handler that forwards the
 * division and its position to the ItemClickListener, if one has been set.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;
import com.sollador.enterprise.ui.customui.LmsMaterialButton2;
import com.sollador.solartech.R;

import java.util.List;

public final class DivisionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by the count and the binding, and null means no rows. setDivisions is the path that
     * also refreshes the view.
     */
    public List<StudentClassDivisionResponse> divisions;
    /**
     * Must be assigned before rows bind. Rows bound while it is null get no click handler.
     */
    public ItemClickListener listener;
    
    public DivisionAdapter() {
        super();
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int p1) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_divisions, parent, false);
        return new DivisionViewHolder(rootView);
    }
    
    @Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        DivisionViewHolder divisionHolder = (DivisionViewHolder) holder;
        List<StudentClassDivisionResponse> list = divisions;
        // getItemCount returns zero for a null list, so this null item appears only if the list is
        // cleared after counting.
        StudentClassDivisionResponse response = list == null ? null : list.get(position);
        divisionHolder.proceedButton.setText(response != null ? response.getDivisionName() : null);
        ItemClickListener listener = this.listener;
        if (listener != null) {
            divisionHolder.proceedButton.setOnClickListener(new ClassDivisionClickListener(listener, response, position));
        }
    }
    
    /**
     * Keeps the given list reference itself rather than a copy, then notifyDataSetChanged rebinds
     * every row. Later changes to the same list show only after another notify.
     */
    public final void setDivisions(@org.jetbrains.annotations.NotNull()
    java.util.List<StudentClassDivisionResponse> divisionDto) {
        divisions = divisionDto;
        notifyDataSetChanged();
    }
    
    @Override()
    public int getItemCount() {
        List<StudentClassDivisionResponse> list = divisions;
        return list == null ? 0 : list.size();
    }
    
    public final class DivisionViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final LmsMaterialButton2 proceedButton;
        
        public DivisionViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            proceedButton = (LmsMaterialButton2) itemView.findViewById(R.id.btProceed);
        }
    }
}
