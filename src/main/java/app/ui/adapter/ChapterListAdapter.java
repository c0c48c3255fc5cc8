/*
 * Shows a list of quiz options in a RecyclerView, giving each option one of five row layouts based
 * on its type string and colouring each row to show selection and, when feedback is on, right or
 * wrong feedback. setOptions, setSelectedIndex and setFeedbackEnabled update shared fields and
 * then call notifyDataSetChanged, so rows are rebound. getItemViewType maps an option's type to a
 * view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder sets the
 * backgrounds. It bases the colours on the option's selected flag and on the mark of the option
 * being bound, read into selectedIndex. Each row then gets a click listener that carries its
 * position, this adapter and the shared listener.
 */
package app.ui.adapter;

import com.sollador.solartech.BuildConfig;

import android.content.Context;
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

import app.util.NumberUtils;
import app.office.util.CommonUtils;
import app.prefs2.PicassoHelper;
import app.prefs2.ChapterClickListener;

import com.sollador.cloud.responsemodel.quiz.Option;
import com.sollador.solartech.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rows use five holder classes, so the adapter is typed on the base ViewHolder and
 * onBindViewHolder casts to the class that onCreateViewHolder made for that view type.
 */
@SuppressWarnings("all") public final class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {
// Mark of the option bound last; decides the feedback colour.
public Integer selectedIndex;
/**
 * A null list counts as zero rows; the list order gives the positions that setSelectedIndex and
 * the click listeners refer to.
 */
public List<? extends Option> options;
/**
 * When true, bound rows are coloured green or red according to selectedIndex; a negative index
 * passed to setSelectedIndex turns it off.
 */
public boolean feedbackEnabled;
/**
 * Read at bind time and handed to each row's click listener, so a new listener reaches only rows
 * bound after it is set.
 */
public ChapterClickListener listener;

/**
 * Gives the container a green small rounded background when mode is true and a red rounded one
 * when false, loading the drawable from the row's context. Throws NullPointerException if adapter
 * is null, though it is not otherwise used.
 */
public static final void setItemBackground(ChapterListAdapter adapter, ConstraintLayout view, android.view.View itemView, boolean mode) {
    Objects.requireNonNull(adapter);
    Context context = itemView.getContext();
    int resource = mode ? R.drawable.rounded_rect_green_small : R.drawable.rounded_rect_red;
    view.setBackground(context.getDrawable(resource));
}

/**
 * Stores the given list reference, not a copy, and redraws every row.
 */
public final void setOptions(@Nullable List<? extends Option> options) {
    this.options = options;
    notifyDataSetChanged();
}

/**
 * Marks the option at selectedIndex as selected and clears all others. For example, 2 on four
 * options selects only the third, while null, a negative value or a value past the end leaves none
 * selected. The parameter shadows the field, so the field keeps its value here and is reset during
 * binding.
 */
public final void setSelectedIndex(@Nullable Integer selectedIndex) {
    List<? extends Option> opts = options;
    if (opts!=null) {
        int index = 0;
        for (Object item : opts) {
            // The counter can only go negative by overflowing past Integer.MAX_VALUE items; the
            // Kotlin helper then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Option opt = (Option) item;
            // Unboxes selectedIndex to compare it with the int counter; the null check before it
            // avoids unboxing null.
            opt.setSelected( selectedIndex == null ? false : index == selectedIndex );
            ++index;
        }
    }
    // Only a negative index disables feedback; null or a non-negative index leaves the flag
    // unchanged.
    if (selectedIndex != null && selectedIndex < 0) {
        feedbackEnabled = false;
    }
    notifyDataSetChanged();
}

public final void setFeedbackEnabled(boolean enabled) {
    feedbackEnabled = enabled;
    notifyDataSetChanged();
}

@Override
public int getItemCount() {
    return options == null ? 0 : options.size();
}

@Override
public int getItemViewType(int position) {
    // Called only for positions below getItemCount, so options is non-null here. Type "108" maps
    // to 4, "109" to 0, "104"/"105" to 3 and "102"/"103" to 2. Any other string, or null, falls
    // through to 1.
    String optionType = options.get(position).getOptionType();
    int viewType = 1;
    if (optionType != null) {
        switch(optionType) {
            case "108":
                return 4;
            case "109":
                return 0;
            case "104":
                viewType = 3;
                break;
            case "105":
                viewType = 3;
                break;
            case "102":
                viewType = 2;
                break;
            case "103":
                viewType = 2;
                break;
        }
    }
    return viewType;
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // The view type numbers must match getItemViewType and the casts in onBindViewHolder.
    // getItemViewType returns only 0 to 4, so the default branch is not reached with its values.
    switch (viewType) {
        case 0:
            holder = new AudioViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_audio_item, parent, false));
            break;
        case 1:
            holder = new TextViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_text_item, parent, false));
            break;
        case 2:
            holder = new ImageViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_image_item, parent, false));
            break;
        case 3:
            holder = new VideoViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_video_item, parent, false));
            break;
        case 4:
            holder = new DocViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_doc_item, parent, false));
            break;
        default:
            holder = new EmptyViewHolder(CommonUtils.inflateLayoutNoCheck(parent, R.layout.rv_text_item, parent, false));
            break;
    }
    return holder;
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Recomputing the type from the position keeps the cast below in line with the holder created
    // for that type.
    int type = getItemViewType(position);
    List<? extends Option> list = options;
    Option option = list == null ? null : list.get(position);
    // Overwrites the field with this option's mark passed through NumberUtils.roundToInt, or 0
    // without an option. The branches below treat a value above 0 as correct (green) and 0 or less
    // as wrong (red). For example, a mark of 1 gives green and 0 gives red.
    this.selectedIndex = option == null ? Integer.valueOf(0) : Integer.valueOf(NumberUtils.roundToInt(option.getMark()));
    switch ( type) {
        case 3: {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            ChapterClickListener listener = this.listener;
            // Video rows show only the selection: green when selected, else white. No feedback
            // colour is applied.
            if (option.isSelected()) {
                ViewGroup container = videoHolder.container;
                Context context = videoHolder.itemView.getContext();
                container.setBackground(context.getDrawable( R.drawable.rounded_rect_green_small));
            } else {
                // Resetting to white is needed because holders are recycled; a reused row would
                // otherwise keep another option's background.
                videoHolder.container.setBackgroundColor(ContextCompat.getColor(videoHolder.itemView.getContext(), R.color.white));
            }
            ViewGroup container = videoHolder.container;
            container.setOnClickListener(new PositionClickListener(this, position, listener, videoHolder));
            break;
        }
        case 4: {
            DocViewHolder docHolder = (DocViewHolder) holder;
            ChapterClickListener listener = this.listener;
            // Selected doc rows go green first, and feedback may then replace it with red.
            // Unselected doc rows stay white even when feedback is on.
            if (option.isSelected()) {
                ViewGroup container = docHolder.container;
                Context context = docHolder.itemView.getContext();
                container.setBackground(context.getDrawable( R.drawable.rounded_rect_green_small));

                if (this.feedbackEnabled) {
                    if (this.selectedIndex > 0) {
                        docHolder.container.setBackground(docHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_green_small));
                    } else {
                        docHolder.container.setBackground(docHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
                    }
                }
            } else {
                docHolder.container.setBackgroundColor(ContextCompat.getColor(docHolder.itemView.getContext(), R.color.white));
            }
            ViewGroup container = docHolder.container;
            container.setOnClickListener(new ItemClickListener(this, position, listener, docHolder));
            break;
        }
        case 0: {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            ChapterClickListener listener = this.listener;
            if (option.isSelected()) {
                // With feedback on, a selected audio row stays green for a positive mark and turns
                // red otherwise. With feedback off it stays green.
                audioHolder.highlight();
                if (this.feedbackEnabled) {
                    if (this.selectedIndex > 0) {
                        audioHolder.highlight();
                    } else {
                        audioHolder.container.setBackground(audioHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
                    }
                }
            } else {
                // Clears any colour filter left on the icon by a previous bind of this recycled
                // holder.
                audioHolder.icon.clearColorFilter();
                audioHolder.container.setBackgroundColor(ContextCompat.getColor(audioHolder.itemView.getContext(), R.color.white));
                // With feedback on, an unselected option with a positive mark is also shown green,
                // so the correct answer shows even if it was not picked.
                if (this.feedbackEnabled && this.selectedIndex > 0) {
                    audioHolder.highlight();
                }
            }
            ViewGroup container = audioHolder.container;
            container.setOnClickListener(new OptionClickListener(listener, this, position, audioHolder));
            break;
        }
        case 2: {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            PicassoHelper picasso = PicassoHelper.getInstance();
            // The URL is the media base URL, then the fixed path, then the option's image id, then
            // an extension. For example, id 57 with type "102" gives .../populated_images/57.jpg,
            // while any other type, here "103", gives .png.
            StringBuilder url = new StringBuilder().append(BuildConfig.MEDIA_URL + "/data/content/populated_images/").append(option == null ? null : option.getOptionImageId());
            String extension = StringsKt.equals(option == null ? null : option.getOptionType(), "102", false) ? ".jpg" : ".png";
            picasso.loadUrl(url.append(extension).toString(), imageHolder.icon);
            ChapterClickListener listener = this.listener;

            if (option.isSelected()) {
                // Image rows follow the same colour rules as audio rows, through setItemBackground
                // with true for green and false for red.
                setItemBackground(this, imageHolder.container, imageHolder.itemView, true);
                if (this.feedbackEnabled) {
                    if (this.selectedIndex > 0) {
                        setItemBackground(this, imageHolder.container, imageHolder.itemView, true);
                    } else {
                        setItemBackground(this, imageHolder.container, imageHolder.itemView, false);
                    }
                }
            } else {
                imageHolder.container.setBackgroundColor(ContextCompat.getColor(imageHolder.itemView.getContext(), R.color.white));
                if (this.feedbackEnabled && this.selectedIndex > 0) {
                    setItemBackground(this, imageHolder.container, imageHolder.itemView, true);
                }
            }
            ViewGroup container = imageHolder.container;
            container.setOnClickListener(new ViewHolderClickListener(listener, this, position, imageHolder));

            break;
        }
        case 1: {
            TextViewHolder textHolder = (TextViewHolder) holder;
            ChapterClickListener listener = this.listener;
            // The check is case-sensitive. Text containing "base64" is treated as an embedded
            // image. Any other text is rendered as HTML, trimmed of surrounding whitespace, and
            // shown in the label with the icon hidden.
            if (!StringsKt.contains(option.getOptionText(), "base64", false)) {
                TextView label = textHolder.label;
                Spanned spanned = HtmlCompat.fromHtml(option.getOptionText(), 63);
                label.setText(StringsKt.trim(spanned));
                textHolder.label.setVisibility(android.view.View.VISIBLE);
                textHolder.icon.setVisibility(android.view.View.GONE);
            } else {
                // The image getter stores the decoded bitmap in the reference.
                Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
                String optionText = option.getOptionText();
                // The Spanned result is not used; the call only runs so that the image getter can
                // fill bitmapRef.
                Html.fromHtml(optionText, 63, new Base64ImageGetter(bitmapRef, textHolder), null);
                Bitmap bitmap = bitmapRef.element;

                // Wrapping the bitmap with the context's resources lets it scale to the display
                // density; the label is hidden so that only the image shows.
                BitmapDrawable drawable = new BitmapDrawable(textHolder.itemView.getContext().getResources(), bitmap);
                textHolder.icon.setImageDrawable(drawable);
                textHolder.label.setVisibility(android.view.View.GONE);
                textHolder.icon.setVisibility(android.view.View.VISIBLE);
            }

            if (option.isSelected()) {
                // highlight also sets the label text colour. The wrong-answer branch sets the same
                // colour by hand so that the text stays readable on red.
                textHolder.highlight();
                if (this.feedbackEnabled) {
                    if (this.selectedIndex > 0) {
                        textHolder.highlight();
                    } else {
                        textHolder.container.setBackground(textHolder.itemView.getContext().getDrawable(R.drawable.rounded_rect_red));
                        CommonUtils.setTextColorFromResource(textHolder.itemView, R.color.background_color, textHolder.label);
                    }
                }
            } else {
                // The grey text colour is restored because the recycled holder may still carry the
                // colour from a highlighted option.
                CommonUtils.setTextColorFromResource(textHolder.itemView, R.color.text_grey, textHolder.label);
                textHolder.container.setBackgroundColor(ContextCompat.getColor(textHolder.itemView.getContext(), R.color.white));
                if (this.feedbackEnabled && this.selectedIndex > 0) {
                    textHolder.highlight();
                }
            }

            ViewGroup container = textHolder.container;
            // The fully qualified name refers to the click-listener class in this package, not the
            // imported app.prefs2.ChapterClickListener that is the type of the listener field.
            container.setOnClickListener( new app.ui.adapter.ChapterClickListener(listener, this, position, textHolder));
            break;
        }
    }

}

/**
 * selectedIndex starts at -1, and options stays null until setOptions is called, so the list
 * starts empty.
 */
public ChapterListAdapter(boolean feedbackEnabled) {
    this.feedbackEnabled = feedbackEnabled;
    this.selectedIndex = -1;
}


/**
 * Inner holder for video rows. Only the clVideo container is kept; the null check throws if the
 * layout lacks it.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final ConstraintLayout container;

    public VideoViewHolder(@NotNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.ivVideo);
        ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.clVideo);
        Intrinsics.checkNotNullExpressionValue(layout , "itemView.clVideo");
        this.container = layout;
    }
}


/**
 * Inner holder for doc rows. Only the clDoc container is kept, with the same null check.
 */
public final class DocViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final ConstraintLayout container;

    public DocViewHolder(@NotNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.ivDoc);
        ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.clDoc);
        Intrinsics.checkNotNullExpressionValue(layout , "itemView.clDoc");
        this.container = layout;
    }
}


/**
 * Holds the picture view that the image loader fills and the container whose background shows
 * selection.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final ImageView icon;
    @NotNull
    public final ConstraintLayout container;

    public ImageViewHolder(@NotNull View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.ivImage);
        Intrinsics.checkNotNullExpressionValue(view , "itemView.ivImage");
        this.icon = (ImageView)view;
        view =  itemView.findViewById(R.id.clImage);
        Intrinsics.checkNotNullExpressionValue(view , "itemView.clImage");
        this.container = (ConstraintLayout)view;
    }
}


public final class AudioViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final ImageView icon;
    @NotNull
    public final ConstraintLayout container;

    /**
     * Sets only the green background; the icon's colour filter is cleared separately in the
     * unselected branch of onBindViewHolder.
     */
    public final void highlight() {
        ViewGroup layout = this.container;
        Context context = itemView.getContext();
        layout.setBackground(context.getDrawable(R.drawable.rounded_rect_green_small));
    }

    public AudioViewHolder(@NotNull View itemView) {
        super(itemView);
        ImageView view = (ImageView)itemView.findViewById(R.id.ivAudio);
        Intrinsics.checkNotNullExpressionValue(view , "itemView.ivAudio");
        this.icon = view;
        ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.clAudio);
        Intrinsics.checkNotNullExpressionValue(layout , "itemView.clAudio");
        this.container = layout;
    }
}


public final class TextViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final TextView label;
    @NotNull
    public final ImageView icon;
    @NotNull
    public final ConstraintLayout container;

    /**
     * Sets the green background and switches the label to background_color so the text contrasts
     * with it.
     */
    public final void highlight() {
        ViewGroup layout = this.container;
        Context context = itemView.getContext();
        layout.setBackground(context.getDrawable(R.drawable.rounded_rect_green_small));
        CommonUtils.setTextColorFromResource(itemView, R.color.background_color, this.label);
    }

    public TextViewHolder(@NotNull View itemView) {
        super(itemView);
        TextView textView = (TextView)itemView.findViewById(R.id.tvOption);
        Intrinsics.checkNotNullExpressionValue(textView , "itemView.tvOption");
        this.label = textView;
        ImageView imageView = (ImageView)itemView.findViewById(R.id.ivText);
        Intrinsics.checkNotNullExpressionValue(imageView , "itemView.ivText");
        this.icon = imageView;
        ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.clText);
        Intrinsics.checkNotNullExpressionValue(layout , "itemView.clText");
        this.container = layout;
    }
}
}
