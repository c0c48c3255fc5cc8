/*
 * Records a voice clip to a .wav file, plays it back and returns its path to the target fragment.
 * Tapping the record icon alternates between starting a VoiceRecorder on a new file and stopping
 * and releasing it; OK is greyed and disabled while recording. Playback runs on a new thread
 * through AudioPlayRunnable and is stopped by stopPlayback. OK or Cancel calls finishWithResult,
 * which answers the target fragment's onActivityResult and dismisses the dialog. The recorder,
 * player, audioFile and the recording and playing flags are shared by these paths, and
 * onDestroyView releases whatever recorder and player are still held.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.audio.AudioPlayer;
import app.prefs2.AnimationProvider;
import app.voice.VoiceRecorder;

import com.sollador.enterprise.ui.customui.LmsImageView;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AudioRecordDialog extends BaseFragment {
    /**
     * Non-null only between a successful startRecording and the next stop. Every stop path
     * releases it and sets it back to null.
     */
    public VoiceRecorder recorder;
    /**
     * True while a recording is in progress. It blocks playback and sends the next record click to
     * the stop branch.
     */
    public boolean recording;
    /**
     * Set before the playback thread starts, so a second tap on the play icon stops playback
     * instead of starting another thread. Only stopPlayback clears it.
     */
    public boolean playing;
    public String fileTimestamp;
    /**
     * Replaced on every new recording, so OK returns the path of the latest file.
     */
    public File audioFile;
    public AudioPlayer player;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks a view up under the root view once and caches it by id; returns null when K is null
     * or the id is absent, and misses are not cached.
     */
    public View findCachedView(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(i);
                if (view != null) {
                    viewCache.put(i, view);
                    return view;
                }
                return null;
            }
            return null;
        }
        return view;
    }

    /**
     * Request code 200 marks this dialog's answer. -1 (Activity.RESULT_OK) carries the recorded
     * file path, which is null if nothing was recorded, while 0 (RESULT_CANCELED) carries an empty
     * intent. getTargetFragment is used without a null check, so a target fragment must be set.
     */
    public final void finishWithResult(boolean confirmed) {
        Intent intent = new Intent();
        if (confirmed) {
            File file = audioFile;
            String path = null;
            if (file != null) {
                path = file.getAbsolutePath();
            }
            intent.putExtra("INTENT_AUDIO_RECORD_URL", path);
            getTargetFragment().onActivityResult(200, -1, intent);
        } else {
            getTargetFragment().onActivityResult(200, 0, intent);
        }
        // Dismissal comes after the result is delivered, so the target sees the answer before this
        // dialog goes away.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // A recording still running when the view goes away is stopped and released here, the same
        // way the record button's stop branch does it.
        VoiceRecorder activeRecorder = recorder;
        if (activeRecorder != null) {
            try {
                activeRecorder.stop();
            } catch (RuntimeException ignored) {
                // stop() can fail when nothing was captured; the recorder is released anyway
            }
            activeRecorder.release();
            recorder = null;
            recording = false;
        }
        // stopPlayback runs before the cache is cleared, so it can still reach the play icon.
        stopPlayback();
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.media_upload_dialog_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        LmsImageView recordView = (LmsImageView) findCachedView(R.id.ivRecord);
        if (recordView != null) {
            recordView.setOnClickListener(this);
        }
        ((LmsImageView) findCachedView(R.id.ivPlayAudio)).setOnClickListener(this);
        ((MaterialButton) findCachedView(R.id.btnOk)).setOnClickListener(this);
        ((LmsMaterialButton) findCachedView(R.id.btnCancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The id is boxed and compared with Objects.equals, so a null view matches no branch and
        // the click is ignored.
        if (Objects.equals(view == null ? null : Integer.valueOf(view.getId()), R.id.ivRecord)) {
            if (!recording) {
                // OK is greyed and disabled while recording, so it cannot be pressed until the
                // recording stops.
                MaterialButton materialButton = (MaterialButton) findCachedView(R.id.btnOk);
                FragmentActivity activity = getActivity();
                materialButton.setTextColor(ContextCompat.getColor(activity, R.color.grey));
                ((MaterialButton) findCachedView(R.id.btnOk)).setEnabled(false);
                LmsImageView recordView = (LmsImageView) findCachedView(R.id.ivRecord);
                if (recordView != null) {
                    recordView.startAnimation(AnimationProvider.getInstance().getAnimation());
                }
                // The file name is the current millisecond count plus ".wav", so each recording
                // gets a new file in a subdirectory of the host's external files directory.
                fileTimestamp = String.valueOf(System.currentTimeMillis());
                Activity hostActivity = getActivity();
                audioFile = new File(hostActivity != null ? hostActivity.getExternalFilesDir("BaashaFiles") : null, fileTimestamp + ".wav");
                recorder = new VoiceRecorder();
                VoiceRecorder voiceRecorder = recorder;
                // When the recorder cannot start, it is released and the record button and OK are
                // restored, so no recording is assumed.
                if (!voiceRecorder.startRecording(audioFile)) {
                    voiceRecorder.release();
                    recorder = null;
                    if (recordView != null) {
                        recordView.clearAnimation();
                    }
                    materialButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    materialButton.setEnabled(true);
                    return;
                }
                // recording is false in this branch, so this sets it to true.
                recording = !recording;
                return;
            }
            // In the stop branch the recorder is stopped, released and cleared, and then OK is
            // made white and enabled again so the new file can be returned.
            LmsImageView recordView = (LmsImageView) findCachedView(R.id.ivRecord);
            if (recordView != null) {
                recordView.clearAnimation();
            }
            VoiceRecorder activeRecorder = recorder;
            if (activeRecorder != null) {
                try {
                    activeRecorder.stop();
                } catch (RuntimeException ignored) {
                    // stop() can fail when nothing was captured; the recorder is released anyway
                }
                VoiceRecorder recorderToRelease = recorder;
                recorderToRelease.release();
            }
            recorder = null;
            recording = false;
            MaterialButton okButton = (MaterialButton) findCachedView(R.id.btnOk);
            FragmentActivity activity = getActivity();
            okButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
            ((MaterialButton) findCachedView(R.id.btnOk)).setEnabled(true);
        } else if (Objects.equals(view == null ? null : Integer.valueOf(view.getId()), R.id.ivPlayAudio)) {
            Animation animation = AnimationProvider.getInstance().getAnimation();
            File file = audioFile;
            // Playback starts only when a recorded file exists and neither recording nor playback
            // is running. Any other tap, including one during playback, goes to stopPlayback.
            if (file != null && file.exists() && !recording && !playing) {
                LmsImageView playView = (LmsImageView) findCachedView(R.id.ivPlayAudio);
                if (playView != null) {
                    playView.startAnimation(animation);
                }
                File recordedFile = audioFile;
                // audioFile is read again after the animation starts. A null file or path returns
                // without setting playing.
                if (recordedFile == null) {
                    return;
                }
                String absolutePath = recordedFile.getAbsolutePath();
                if (absolutePath == null) {
                    return;
                }
                playing = true;
                // The playback work runs on a separate thread and is given the file path.
                AudioPlayRunnable audioPlayRunnable = new AudioPlayRunnable(this, absolutePath);
                new Thread(audioPlayRunnable).start();
            } else {
                stopPlayback();
            }
        } else if (Objects.equals(view == null ? null : Integer.valueOf(view.getId()), R.id.btnOk)) {
            finishWithResult(true);
        } else if (Objects.equals(view != null ? Integer.valueOf(view.getId()) : null, R.id.btnCancel)) {
            finishWithResult(false);
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Does nothing unless a player is held. Otherwise it releases the player, clears playing so
     * play can start again, and stops the play icon's animation.
     */
    public final void stopPlayback() {
        AudioPlayer audioPlayer = player;
        if (audioPlayer != null) {
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            playing = false;
            LmsImageView playView = (LmsImageView) findCachedView(R.id.ivPlayAudio);
            if (playView != null) {
                playView.clearAnimation();
            }
        }
    }
}
