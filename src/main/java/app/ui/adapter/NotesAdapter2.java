/*
 * Shows URL-encoded notes, one per row, each decoded and trimmed, next to a single shared
 * timestamp. The owner assigns both public fields. All rows show the same formatted date, because
 * only one timestamp exists for the whole array. The checked encoding exception is rethrown
 * unchecked, because onBindViewHolder cannot declare it.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.office.util.CommonUtils;
import kotlin.text.StringsKt;

public final class NotesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String timestamp;
    /**
     * A null array gives zero rows; otherwise each element is one row's encoded text.
     */
    public String[] encodedNotes;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NotesHolder viewHolder = (NotesHolder) holder;
        String encodedString = encodedNotes == null ? null : encodedNotes[position];

        try {
            // Percent escapes and '+' are decoded, so "Hi%20there+now" becomes "Hi there now"
            // before trimming.
            encodedString = URLDecoder.decode(encodedString, "utf-8");
            viewHolder.noteView.setText(StringsKt.trim(encodedString).toString());
            // timestamp is given in seconds
            long currentTime = Long.parseLong(Objects.requireNonNull(timestamp)) * 1000;
            Date date = new Date(currentTime);

            // The pattern uses the default locale and time zone, and hh with a gives 12-hour time
            // with an AM/PM marker.
            SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
            String formattedDate = spf.format(date);
            viewHolder.dateView.setText(formattedDate);
        } catch (UnsupportedEncodingException e) {
            // Written as a throw so the compiler treats this branch as ending; rethrow raises the
            // exception itself and never returns.
            throw rethrow(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateLayout(parent, "p0", R.layout.rv_notes_item, parent, false);
        return new NotesHolder(v);
    }

    @Override
    public int getItemCount() {
        return encodedNotes == null ? 0 : encodedNotes.length;
    }

    // Rethrows the checked exception unchanged, since it cannot be declared here.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class NotesHolder extends RecyclerView.ViewHolder {
        public final TextView noteView, dateView;

        public NotesHolder(View itemView) {
            super(itemView);
            noteView = itemView.findViewById(R.id.tvNotes);
            dateView = itemView.findViewById(R.id.tvDate);
        }
    }
}
