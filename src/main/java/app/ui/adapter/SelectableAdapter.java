/*
 * Renders a quiz question's answer options as RecyclerView rows and colours each row to show the
 * selected option, the option the user answered wrongly, and, when answers are shown, the correct
 * option. getItemViewType maps each option's type string to one of five view types, and
 * onCreateViewHolder inflates the matching row layout and holder. onBindViewHolder first stores
 * the selected option id, the user mark and the option mark into shared fields, then colours the
 * row and attaches a click listener carrying the adapter, position and holder. setSelectedIndex
 * sets one option's selected flag and rebinds every row.
 */
package app.ui.adapter;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ChapterClickListener;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizUserRes;
import com.sollador.cloud.responsemodel.quiz.Option;
import com.sollador.solartech.R;

import java.util.List;
import java.util.Objects;

import app.util.NumberUtils;
import app.office.util.CommonUtils;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only element 0 is read. Its option id and mark decide which unselected row is drawn red as
     * the user's zero-score answer.
     */
    public List<? extends SolladorQuizUserRes> userResponses;
    /**
     * Each option carries its own selected flag, which onBindViewHolder reads and setSelectedIndex
     * writes.
     */
    public List<? extends Option> options;
    /**
     * Overwritten at the start of every bind for the row being bound, so between binds it holds
     * the last bound row's value; it is -1 only before the first bind.
     */
    public Integer optionMark;
    public String selectedOptionId;
    public Integer userMark;
    public ChapterClickListener itemListener;
    /**
     * When true, a selected option with a mark of zero or less turns red, and any option with a
     * mark above zero is drawn green as the correct one.
     */
    public boolean showAnswers;

    public SelectableAdapter(boolean showAnswers) {
        this.showAnswers = showAnswers;
        userMark = optionMark = -1;
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    /**
     * The codes map to view types as follows: 109 to 0 (audio), 102 and 103 to 2 (image), 104 and
     * 105 to 3 (video), 108 to 4 (doc), and 106 or any other code to 1 (text). The result always
     * lies between 0 and 4.
     */
    @Override
    public int getItemViewType(int position) {
        String optionType = options.get(position).getOptionType();
        // options without a type are shown as text
        if (optionType == null) {
            return 1;
        }
        switch (optionType) {
            case "104":
            case "105":
                return 3;
            case "108":
                return 4;
            case "109":
                return 0;
            case "103":
            case "102":
                return 2;
            case "106":
            default:
                return 1;
        }
    }

    /**
     * The view-type numbers must match those returned by getItemViewType. The default branch gives
     * an EmptyViewHolder over the text layout, and onBindViewHolder has no case for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View audioView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_audio_item, parent, false);
                return new AudioViewHolder(audioView);
            case 1:
                View textItemView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_text_item, parent, false);
                return new TextViewHolder(textItemView);
            case 2:
                View imageItemView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_image_item, parent, false);
                return new ImageViewHolder(imageItemView);
            case 3:
                View videoView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_video_item, parent, false);
                return new VideoViewHolder(videoView);
            case 4:
                View docView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_doc_item, parent, false);
                return new DocViewHolder(docView);
            default:
                View defaultView = CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_text_item, parent, false);
                return new EmptyViewHolder(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the option instead of being read from the holder, and it
        // selects which holder cast the switch below performs.
        int viewType = getItemViewType(position);
        Option option = options == null ? null : options.get(position);
        // Only the first user response is read; an empty list counts as no response.
        selectedOptionId = userResponses == null || userResponses.isEmpty() ? null : userResponses.get(0) == null ? null : userResponses.get(0).getOptionId();
        // The mark is kept as a string and parsed with Float.parseFloat before
        // NumberUtils.roundToInt. A missing response or mark gives 0, the same as a real zero
        // score, and a non-numeric mark throws NumberFormatException.
        userMark = userResponses == null || userResponses.isEmpty() || userResponses.get(0) == null || userResponses.get(0).getMark() == null ? 0 : NumberUtils.roundToInt(Float.parseFloat(userResponses.get(0).getMark()));
        // An optionMark above zero is what marks this option as correct for the showAnswers
        // colouring.
        optionMark = option == null ? 0 : NumberUtils.roundToInt(option.getMark());
        // Audio, text and image rows share one pattern. A selected row is green, or red under
        // showAnswers when optionMark is at most 0. An unselected row is reset, turned red if it
        // is the user's zero-mark answer, and finally turned green under showAnswers when
        // optionMark is above 0. Doc rows apply only the selected-row part, and video rows show
        // only selection.
        switch (viewType) {
            case 0:
                AudioViewHolder audioHolder = (AudioViewHolder) viewHolder;
                ChapterClickListener listener = itemListener;
                if (option.isSelected()) {
                    audioHolder.setSelectedBackground();
                    if (showAnswers) {
                        if (optionMark <= 0) {
                            audioHolder.audioContainer.setBackground(audioHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
                        } else {
                            audioHolder.setSelectedBackground();

                        }
                    }
                } else {
                    // The reset comes first because holders are recycled and may still carry the
                    // colour filter or background of a previously bound row.
                    audioHolder.audioIcon.clearColorFilter();
                    audioHolder.audioContainer.setBackgroundColor(ContextCompat.getColor(audioHolder.itemView.getContext(), R.color.white));
                    // the option the user answered with and scored nothing for
                    if (!(userResponses == null || userResponses.isEmpty())) {
                        if (Objects.equals(option.getOptionId(), selectedOptionId)) {
                            if (userMark == 0) {
                                audioHolder.audioContainer.setBackground(audioHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));

                            }
                        }
                    }
                    // reveal the correct option
                    if( showAnswers){
                        // This check runs last, so it wins. For example, an unselected option with
                        // optionMark 1 that the user answered with userMark 0 turns red and then
                        // ends green when showAnswers is on.
                        if (optionMark > 0) {
                            audioHolder.setSelectedBackground();

                        }
                    }
                }
                // A fresh listener is attached on each bind so that it carries this row's current
                // position and holder.
                audioHolder.audioContainer.setOnClickListener(new ItemSelectClickListener(listener, this, position, audioHolder));
                break;
            case 1:
                TextViewHolder textHolder = (TextViewHolder) viewHolder;
                ChapterClickListener textListener = itemListener;
                String text = option.getOptionText();
                // The "base64" test is case-sensitive because ignoreCase is false. A match shows
                // the option as an image in textIcon and hides the TextView.
                if (StringsKt.contains(text, "base64", false)) {
                    // embedded images are decoded by the image getter into bitmapRef
                    Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
                    // The Spanned result is thrown away; only bitmapRef is read afterwards, to
                    // build the drawable.
                    Html.fromHtml(option.getOptionText(), 63, new HtmlImageGetter(bitmapRef, textHolder), null);
                    BitmapDrawable drawable = new BitmapDrawable(textHolder.itemView.getContext().getResources(), bitmapRef.element);
                    textHolder.textIcon.setImageDrawable(drawable);
                    textHolder.textView.setVisibility(View.GONE);
                    textHolder.textIcon.setVisibility(View.VISIBLE);
                } else {
                    String htmlText = option.getOptionText();
                    Spanned spanned = HtmlCompat.fromHtml(htmlText, 63);
                    // Trimming drops the leading and trailing whitespace and newlines that the
                    // HTML conversion can leave, for example after a closing paragraph tag.
                    textHolder.textView.setText(StringsKt.trim(spanned));
                    textHolder.textView.setVisibility(View.VISIBLE);

                    // The icon is hidden explicitly because a recycled holder may have shown an
                    // embedded image for another option.
                    textHolder.textIcon.setVisibility(View.GONE);

                }
                if (option.isSelected()) {
                    textHolder.setSelectedState();
                    if (showAnswers) {
                        if (optionMark <= 0) {
                            textHolder.setWrongState();
                        } else {

                            textHolder.setSelectedState();

                        }
                    }
                } else {
                    // The reset to grey text on white runs only when this option is not the user's
                    // zero-mark answer, so the red wrong state set just above is never overwritten
                    // here.
                    if (!(userResponses == null || userResponses.isEmpty())) {
                        if ((Objects.equals(option.getOptionId(), selectedOptionId)) && userMark == 0) {
                            textHolder.setWrongState();
                        } else {
                            CommonUtils.setTextColorFromResource(textHolder.itemView, R.color.text_grey, textHolder.textView);

                            textHolder.textContainer.setBackgroundColor(ContextCompat.getColor(textHolder.itemView.getContext(), R.color.white));
                        }
                    } else {

                        CommonUtils.setTextColorFromResource(textHolder.itemView, R.color.text_grey, textHolder.textView);

                        textHolder.textContainer.setBackgroundColor(ContextCompat.getColor(textHolder.itemView.getContext(), R.color.white));
                    }
                    // This runs after the wrong-answer check, so under showAnswers a correct
                    // option ends green even if it was also the user's zero-mark answer.
                    if (showAnswers) {

                        if (optionMark > 0) {
                            textHolder.setSelectedState();
                        }
                    }
                }
                textHolder.textContainer.setOnClickListener(new SelectableRowClickListener(textListener, this, position, textHolder));
                break;
            case 2:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                // The URL is BuildConfig.MEDIA_URL, the fixed populated_images path, the option's
                // image id and an extension: ".jpg" for type 102 and ".png" otherwise, so type 103
                // gets ".png".
                PicassoHelper.getInstance().loadUrl(CommonUtils.appendNullableAndToString(CommonUtils.newStringBuilder(BuildConfig.MEDIA_URL + "/data/content/populated_images/"), option == null ? null : option.getOptionImageId(), StringsKt.equals(option == null ? null : option.getOptionType(), "102", false) ? ".jpg" : ".png"), imageHolder.imageView);
                ChapterClickListener imageListener = itemListener;
                if (option.isSelected()) {
                    // setItemBackground with true gives the green rounded background and with
                    // false the red one; the same order of checks as the audio row decides the
                    // final colour.
                    setItemBackground(this, imageHolder.imageContainer, imageHolder.itemView, true);

                    if (showAnswers) {

                        if (optionMark <= 0) {
                            setItemBackground(this, imageHolder.imageContainer, imageHolder.itemView, false);

                        } else {
                            setItemBackground(this, imageHolder.imageContainer, imageHolder.itemView, true);

                        }
                    }
                } else {
                    // The row is reset to white before the checks below because recycled holders
                    // keep the previous row's background.
                    imageHolder.imageContainer.setBackgroundColor(ContextCompat.getColor(imageHolder.itemView.getContext(), R.color.white));
                    if (!(userResponses == null || userResponses.isEmpty())) {
                        if ((Objects.equals(option.getOptionId(), selectedOptionId)) && userMark == 0) {
                            setItemBackground(this, imageHolder.imageContainer, imageHolder.itemView, false);

                        }
                    }
                    if (showAnswers) {

                        if (optionMark > 0) {
                            setItemBackground(this, imageHolder.imageContainer, imageHolder.itemView, true);

                        }
                    }

                }
                imageHolder.imageContainer.setOnClickListener(new ListItemSelectListener(imageListener, this, position, imageHolder));
                break;
            case 3:
                VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
                ChapterClickListener videoListener = itemListener;
                // Video rows reflect only the selected flag; marks, the user's response and
                // showAnswers are not consulted.
                if (option.isSelected()) {
                    videoHolder.videoContainer.setBackground(videoHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
                } else {
                    videoHolder.videoImage.clearColorFilter();

                    videoHolder.videoContainer.setBackgroundColor(ContextCompat.getColor(videoHolder.itemView.getContext(), R.color.white));
                }
                videoHolder.videoContainer.setOnClickListener(new SelectableClickListener(this, position, videoListener, videoHolder));
                break;
            case 4:
                DocViewHolder docHolder = (DocViewHolder) viewHolder;
                ChapterClickListener docListener = itemListener;
                if (option.isSelected()) {
                    docHolder.docContainer.setBackground(docHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
                    if (showAnswers) {

                        if (optionMark <= 0) {
                            docHolder.docContainer.setBackground(docHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
                        } else {
                            docHolder.docContainer.setBackground(docHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
                        }
                    }

                } else {
                    // Unselected doc rows are always plain white; unlike the audio, text and image
                    // rows, they get no wrong-answer or correct-answer colouring.
                    docHolder.docContainer.setBackgroundColor(ContextCompat.getColor(docHolder.itemView.getContext(), R.color.white));
                }
                docHolder.docContainer.setOnClickListener(new ListItemClickListener2(this, position, docListener, docHolder));
                break;
        }
    }

    /**
     * Sets the selected flag only on the option at selectedIndex and clears it on all others, so a
     * null or out-of-range index clears every option. For example, with three options and index 1
     * the flags become false, true, false.
     */
    public final void setSelectedIndex(Integer selectedIndex) {
        int index = 0;
        if (options != null) {
            for (Object _item : options) {
                int i2 = index + 1;
                // index can only turn negative by int overflow, which would take more than
                // Integer.MAX_VALUE elements; throwIndexOverflow throws, so the throw after it is
                // not reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                } else {
                    ((Option) _item).setSelected(selectedIndex != null && index == selectedIndex);
                    index = i2;
                }
            }
        }
        // A negative index also turns off showAnswers.
        if (selectedIndex != null && selectedIndex < 0) {
            showAnswers = false;
        }
        // Every row is rebound, because both the previously selected and the newly selected rows
        // need to redraw.
        notifyDataSetChanged();
    }

    /**
     * When success is true the container gets the green rounded background, and when it is false
     * it gets the red one; the drawable is fetched through the given view's context.
     */
    public static final void setItemBackground(SelectableAdapter adapter, ConstraintLayout container, View view, boolean success) {
        container.setBackground(view.getContext().getDrawable(success ? R.drawable.rounded_rect_green_small : R.drawable.rounded_rect_red));

    }

    /**
     * Looks up the audio row's container and icon once per inflated view, so that each bind reuses
     * them without searching the view tree again.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout audioContainer;

        public final ImageView audioIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ImageView ivAudio = (ImageView) itemView.findViewById(R.id.ivAudio);
            this.audioIcon = ivAudio;
            ConstraintLayout clAudio = (ConstraintLayout) itemView.findViewById(R.id.clAudio);
            this.audioContainer = clAudio;
        }

        /**
         * This is the same green background used for selected rows of every other type.
         */
        public final void setSelectedBackground() {
            audioContainer.setBackground(itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public final ConstraintLayout imageContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ImageView ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            this.imageView = ivImage;
            ConstraintLayout clImage = (ConstraintLayout) itemView.findViewById(R.id.clImage);
            this.imageContainer = clImage;
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout videoContainer;

        public final ImageView videoImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ImageView ivVideo = (ImageView) itemView.findViewById(R.id.ivVideo);
            this.videoImage = ivVideo;
            ConstraintLayout clVideo = (ConstraintLayout) itemView.findViewById(R.id.clVideo);
            this.videoContainer = clVideo;
        }
    }

    /**
     * Holds both a TextView and an ImageView because a text option is shown either as HTML text or
     * as an embedded base64 image, with the other view hidden.
     */
    public final class TextViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public final ImageView textIcon;

        public final ConstraintLayout textContainer;

        public TextViewHolder(View itemView) {
            super(itemView);
            TextView tvOption = (TextView) itemView.findViewById(R.id.tvOption);
            this.textView = tvOption;
            ImageView ivText = (ImageView) itemView.findViewById(R.id.ivText);
            this.textIcon = ivText;
            ConstraintLayout clText = (ConstraintLayout) itemView.findViewById(R.id.clText);
            this.textContainer = clText;
        }

        /**
         * The text colour changes together with the container so the text stays readable on the
         * coloured background; the unselected path restores text_grey on white.
         */
        public final void setSelectedState() {

            textContainer.setBackground(itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
            CommonUtils.setTextColorFromResource(itemView, R.color.background_color, textView);

        }

        public final void setWrongState() {
            textContainer.setBackground(itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
            CommonUtils.setTextColorFromResource(itemView, R.color.background_color, textView);

        }
    }

    /**
     * Only the doc container is kept, since it is the sole view the bind code colours and attaches
     * a click listener to.
     */
    public final class DocViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout docContainer;

        public DocViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ivDoc);
            ConstraintLayout clDoc = (ConstraintLayout) itemView.findViewById(R.id.clDoc);
            this.docContainer = clDoc;
        }
    }
}
