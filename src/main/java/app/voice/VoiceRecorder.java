package app.voice;

import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Records microphone audio as AAC in an MPEG-4 container.
 */
public class VoiceRecorder extends MediaRecorder {
  
  /** Returns false when the recorder could not be prepared or started; the caller then releases it. */
  public boolean startRecording(File recordFile) {
    // MediaRecorder requires this order: source, format, output file, encoder, then prepare and
    // start.
    setAudioSource(MediaRecorder.AudioSource.MIC);
    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    setOutputFile(recordFile.getAbsolutePath());
    setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    
    try {
      // start recording
      prepare();
      start();
      return true;
      
    } catch (Exception e) {
      String errorMessage = e.getMessage();
      String tag = "ExampleVoiceRecord";
      if (!TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(tag)) {
        Log.e(tag, errorMessage);
      }
      return false;
    }
  }

}
