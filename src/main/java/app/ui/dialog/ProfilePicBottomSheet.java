package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.sollador.solartech.R;

/**
 * Bottom sheet offering to choose a picture, reset to default, or cancel; the result reaches the
 * static pictureListener as a code.
 */
public class ProfilePicBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {

    public CardView chooseCard, cancelCard, setDefaultCard;
    /**
     * Static state that must be set before the sheet is shown: defaultTag is compared in
     * onViewCreated, and pictureListener is called on each option click.
     */
    public static PictureChoiceListener pictureListener;
    public static String defaultTag;
    public final static Integer setDefaultCode = 100;
    public final static Integer choosePictureCode = 200;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_profile_pic_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        chooseCard = view.findViewById(R.id.cv_choose_picture);
        cancelCard = view.findViewById(R.id.cv_cancel);
        setDefaultCard = view.findViewById(R.id.cv_set_default);

        chooseCard.setOnClickListener(this);
        cancelCard.setOnClickListener(this);
        setDefaultCard.setOnClickListener(this);
        // When the current picture already carries the default tag, resetting is disabled and
        // shown faded.
        if (getString(R.string.default_tag).equals(defaultTag)) {
            setDefaultCard.setEnabled(false);
            setDefaultCard.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View view) {
        Integer integer;
        switch (view.getId()) {
            case R.id.cv_set_default:
                integer = setDefaultCode;
                if (pictureListener != null) pictureListener.onPictureOption(integer);
                // The listener is cleared after one use, so a second option click before dismissal
                // notifies nobody, as does a click on a sheet restored without a listener.
                pictureListener = null;
                break;
            case R.id.cv_choose_picture:
                integer = choosePictureCode;
                if (pictureListener != null) pictureListener.onPictureOption(integer);
                pictureListener = null;
                break;
            case R.id.cv_cancel:
                // Cancel only dismisses and leaves the listener in place.
                break;
            default:
                // Clicks from any other view neither notify nor dismiss.
                return;
        }
        dismiss();
    }

    public interface PictureChoiceListener {
        void onPictureOption(Integer code);
    }
}
