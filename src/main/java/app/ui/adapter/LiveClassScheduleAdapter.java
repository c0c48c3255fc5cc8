/*
 * Shows live class schedules as rows with subject, teacher name and a start-to-end time span built
 * from epoch-second strings. Each bind reads schedules by position and, when listener is set,
 * makes the row's container clickable through ScheduleClickListener carrying that schedule and
 * position. Parse and decode failures are not caught for recovery; they leave onBindViewHolder as
 * thrown.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassScheduleAdapter extends RecyclerView.Adapter {
    public List<LiveClassSheduleResp> schedules;
    public ItemClickListener listener;

    public LiveClassScheduleAdapter() {
        super();
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Day, abbreviated month name and four-digit year, a comma, then hour and minute on a
            // 12-hour clock with an AM/PM marker.
            String str = "dd MMM yyyy, hh:mm a";

            LiveClassViewHolder liveClassViewHolder = (LiveClassViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(liveClassViewHolder, "viewHolder");
            List<LiveClassSheduleResp> list = this.schedules;
            LiveClassSheduleResp liveClassSheduleResp = null;
            if (list != null) {
                liveClassSheduleResp = list.get(position);
            }

            String subjectName;
            if (liveClassSheduleResp == null) {
                subjectName = null;
            } else {
                subjectName = liveClassSheduleResp.getSubjectName();
            }

            // Decodes percent-encoding as UTF-8, so "Unit%201+Optics" shows as "Unit 1 Optics".
            String currentSubjectName = URLDecoder.decode(subjectName, "utf-8");
            liveClassViewHolder.chapterName.setText(currentSubjectName);
            // Formats in the device's default locale and time zone, so month names and clock times
            // follow device settings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
            StringBuilder sb = new StringBuilder();
            // With first name "A" and last name "B" the text is "A B"; a null part appends the
            // text "null".
            sb.append(liveClassSheduleResp == null ? null : liveClassSheduleResp.getTeacherFirstName());
            sb.append(' ');
            sb.append(liveClassSheduleResp == null ? null : liveClassSheduleResp.getTeacherLastName());
            liveClassViewHolder.teacherName.setText(sb.toString());

            String timeopen;
            if (liveClassSheduleResp == null){
                timeopen = null;
            }else {
                timeopen = liveClassSheduleResp.getTimeopen();
            }
            // A null open time throws here; otherwise it must be a decimal count of seconds, as
            // Long.valueOf throws NumberFormatException on other text.
            Intrinsics.checkNotNull(timeopen);
            long stTime = (long) Long.valueOf(timeopen);

            // Seconds become milliseconds for Date: "90" gives 90 × 1000 = 90000 ms after the
            // epoch.
            Date stDate = new Date(stTime * 1000);

            String timeclose;
            if (liveClassSheduleResp == null){
                timeclose = null;
            }else {
                timeclose = liveClassSheduleResp.getTimeclose();
            }
            // Same null and parsing rules as the open time.
            Intrinsics.checkNotNull(timeclose);
            long edTime = (long) Long.valueOf(timeclose);

            Date edDate = new Date(edTime * 1000);
            TextView textView = liveClassViewHolder.classDate;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(simpleDateFormat.format(stDate));
            sb2.append(" to ");
            sb2.append(simpleDateFormat.format(edDate));
            // Both ends go on one line as "<start> to <end>", each in the pattern above.
            textView.setText(sb2.toString());
            ItemClickListener itemClickListener = this.listener;
            // Without a listener no click handler is set on the container here.
            if (itemClickListener != null) {
                Intrinsics.checkNotNull(itemClickListener);
                Intrinsics.checkNotNullParameter(itemClickListener, "listener");
                liveClassViewHolder.container.setOnClickListener(new ScheduleClickListener(itemClickListener, liveClassSheduleResp, position));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    
    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        List<LiveClassSheduleResp> list = this.schedules;
        return list == null ? 0 : list.size();
    }

    
    @Override
    public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the row unattached; RecyclerView adds it to the list itself.
        View rootView = CommonUtils.inflateLayout(parent ,"p0", R.layout.rv_live_class_shedule, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new LiveClassViewHolder(rootView);
    }

    // Rethrows any throwable unchanged, so the checked exception of URLDecoder.decode need not be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches the four row views; a missing id throws when the holder is made, not at bind.
     */
    public final class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView classDate;
        public final TextView teacherName;
        public final TextView chapterName;

        public LiveClassViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(LiveClassScheduleAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView textView = (TextView) itemView.findViewById(R.id.tvLiveChapterName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvLiveChapterName");
            this.chapterName = textView;
            TextView textView2 = (TextView) itemView.findViewById(R.id.tvLiveTeacherName);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvLiveTeacherName");
            this.teacherName = textView2;
            TextView textView3 = (TextView) itemView.findViewById(R.id.tvLiveClassDate);
            Intrinsics.checkNotNullExpressionValue(textView3, "itemView.tvLiveClassDate");
            this.classDate = textView3;
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.clLiveClassList);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.clLiveClassList");
            this.container = constraintLayout;
        }
    }
}
