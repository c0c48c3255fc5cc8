/*
 * Recycler adapter for a quiz navigation strip. Each row labels a question with the localized
 * question word plus its 1-based number, shows a caption chosen from the question's status code,
 * and colours the number. currentPosition marks the question being viewed; its row gets its own
 * colour and, unless its status is "1253", the current label. setCurrentPosition moves that
 * marker: it first rewrites the status of the question being left, then rebinds every row. A tap
 * on a row goes through ResponseClickListener, which gets the adapter, the position, the listener
 * and the question.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;
import kotlin.text.StringsKt;

public final class QuestionNumberAdapter extends RecyclerView.Adapter {
    public Context context;
    public int currentPosition;
    public ItemClickListener listener;
    public List<? extends SolladorQuizApiDataResponse> questions;

    /**
     * Inner holder keeping the number label, the status caption and the clickable container of one
     * row.
     */
    public final class QuestionNumberViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout containerLayout;
        public final TextView numberView;
        public final TextView statusView;

        public QuestionNumberViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(QuestionNumberAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            TextView textView = (TextView) view.findViewById(R.id.tvQuestionNo);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvQuestionNo");
            this.numberView = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvStatus");
            this.statusView = textView2;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.clMain);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.clMain");
            this.containerLayout = constraintLayout;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionNumberViewHolder questionNumberViewHolder = (QuestionNumberViewHolder) viewHolder;
        SolladorQuizApiDataResponse solladorQuizApiDataResponse;
        Intrinsics.checkNotNullParameter(questionNumberViewHolder, "viewHolder");
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        // With questions null, a row binds as a question with no status, so its caption is
        // cleared.
        if (list == null) {
            solladorQuizApiDataResponse = null;
        } else {
            solladorQuizApiDataResponse = list.get(position);
        }
        TextView numberView = questionNumberViewHolder.numberView;
        StringBuilder sb = new StringBuilder();
        Context context = this.context;
        String currentStatus = null;
        sb.append(context == null ? null : context.getString(R.string.question));
        sb.append(' ');
        // The number is position + 1, so position 0 reads as the question word followed by 1.
        sb.append(position + 1);
        numberView.setText(sb.toString());
        ItemClickListener itemClickListener = this.listener;
        String questionStatus = solladorQuizApiDataResponse == null ? null : solladorQuizApiDataResponse.getQuestionStatus();
        // Caption by status: "1251", null and any unlisted code clear it; "1253" shows
        // msg_submitted and sets the number light green; "1252" and "1250" both show review_later;
        // "1254" shows cancelled. The number's colour is set again in the position check below.
        if (!Intrinsics.areEqual(questionStatus, "1251")) {
            if (Intrinsics.areEqual(questionStatus, "1253")) {
                TextView statusView = questionNumberViewHolder.statusView;
                Context context2 = this.context;
                statusView.setText(context2 == null ? null : context2.getString(R.string.msg_submitted));
                TextView numberView2 = questionNumberViewHolder.numberView;
                CommonUtils.setTextColorFromResource(questionNumberViewHolder.itemView, R.color.light_green, numberView2);
            } else if (Intrinsics.areEqual(questionStatus, "1252")) {
                TextView statusView2 = questionNumberViewHolder.statusView;
                Context context3 = this.context;
                statusView2.setText(context3 == null ? null : context3.getString(R.string.review_later));
            } else if (Intrinsics.areEqual(questionStatus, "1254")) {
                TextView statusView3 = questionNumberViewHolder.statusView;
                Context context4 = this.context;
                statusView3.setText(context4 == null ? null : context4.getString(R.string.cancelled));
            } else if (!Intrinsics.areEqual(questionStatus, "1250")) {
                questionNumberViewHolder.statusView.setText("");
            } else {
                TextView statusView4 = questionNumberViewHolder.statusView;
                Context context5 = this.context;
                statusView4.setText(context5 == null ? null : context5.getString(R.string.review_later));
            }
        } else {
            questionNumberViewHolder.statusView.setText("");
        }
        // The current row's number ends up light green, and its caption becomes label_current
        // unless the status is "1253", in which case the submitted caption set above stays. Every
        // other row gets a yellow number.
        if (position == this.currentPosition) {
            TextView numberView3 = questionNumberViewHolder.numberView;
            CommonUtils.setTextColorFromResource(questionNumberViewHolder.itemView, R.color.edit_text_background_color, numberView3);
            TextView numberView4 = questionNumberViewHolder.numberView;
            CommonUtils.setTextColorFromResource(questionNumberViewHolder.itemView, R.color.light_green, numberView4);
            if (solladorQuizApiDataResponse != null) {
                currentStatus = solladorQuizApiDataResponse.getQuestionStatus();
            }
            // StringsKt.equals with ignoreCase false is a null-safe exact match, so a null status
            // also gets the current label.
            if (!StringsKt.equals(currentStatus, "1253", false)) {
                TextView statusView5 = questionNumberViewHolder.statusView;
                Context context6 = this.context;
                statusView5.setText(context6 == null ? null : context6.getString(R.string.label_current));
            }
        } else {
            TextView numberView5 = questionNumberViewHolder.numberView;
            CommonUtils.setTextColorFromResource(questionNumberViewHolder.itemView, R.color.yellow, numberView5);
        }
        ConstraintLayout containerLayout = questionNumberViewHolder.containerLayout;
        // A new handler is attached on every bind so that it carries this row's current position
        // and question, even when the holder is reused.
        containerLayout.setOnClickListener(new ResponseClickListener(this, position, itemClickListener, solladorQuizApiDataResponse));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateLayout = CommonUtils.inflateLayout(viewGroup, "p0", R.layout.rv_question_no_item, viewGroup, false);
        // The parent's context is stored here; binding reads it for every string lookup.
        this.context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "rootView");
        return new QuestionNumberViewHolder(inflateLayout);
    }

    /**
     * Before moving, the question being left gets status "1250" unless its status is "1253",
     * "1252" or "1254". For example, leaving a question whose status is "1251" or null changes it
     * to "1250", which the bind then captions as review_later. questions must be non-null and
     * currentPosition must index into it, or these reads throw.
     */
    public final void setCurrentPosition(int position) {
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        Intrinsics.checkNotNull(list);
        String questionStatus = list.get(this.currentPosition).getQuestionStatus();
        boolean keepStatus = true;
        if (!Intrinsics.areEqual(questionStatus, "1253")) {
            List<? extends SolladorQuizApiDataResponse> list2 = this.questions;
            Intrinsics.checkNotNull(list2);
            if (!Intrinsics.areEqual(list2.get(this.currentPosition).getQuestionStatus(), "1252")) {
                List<? extends SolladorQuizApiDataResponse> list3 = this.questions;
                Intrinsics.checkNotNull(list3);
                if (!Intrinsics.areEqual(list3.get(this.currentPosition).getQuestionStatus(), "1254")) {
                    keepStatus = false;
                }
                if (!keepStatus) {
                    List<? extends SolladorQuizApiDataResponse> list4 = this.questions;
                    Intrinsics.checkNotNull(list4);
                    list4.get(this.currentPosition).setQuestionStatus("1250");
                }
            }
        }
        this.currentPosition = position;
        // Rebinding every row redraws the old and new current rows and the rewritten status
        // together.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
