/*
 * Watches playback positions, and once the position passes the activity's quiz interval it opens
 * the quiz screen a single time and pauses the shared player.
 */
package app.ui.common;

import android.content.Intent;

import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.ui.activity.quiz.ContentQuizActivity;

import app.player.fullscreen.PlayerHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class VideoQuizTrigger
  implements io.reactivex.functions.Consumer
{
  public final VideoTransparentActivity activity;

  public VideoQuizTrigger(VideoTransparentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void accept(Object value)
  {
    // The value must be a Long position in milliseconds. Integer division gives whole seconds, so
    // with an interval of 30, 30999 ms gives 30 and waits, while 31000 gives 31 and fires. An
    // interval of zero or below never fires, and hasStarted blocks repeats.
    if (((Long) value / 1000L > activity.quizIntervalSeconds.intValue()) && (activity.quizIntervalSeconds.intValue() > 0) && (!activity.hasStarted))
    {
      // Set before launching, so a position that arrives while the quiz opens cannot start a
      // second one.
      activity.hasStarted = true;
      Intent intent = new Intent(activity, ContentQuizActivity.class);
      intent.putParcelableArrayListExtra("QUIZ", activity.quizList);
      // The result comes back to the activity with request code 1001.
      activity.startActivityForResult(intent, 1001);
      // The player is paused and its playback state read once the quiz is open.
      value = PlayerHolder.player;
      if (value != null) {
        ((SimpleExoPlayer)value).setPlayWhenReady(false);
      }
      value = PlayerHolder.player;
      if (value != null) {
        ((SimpleExoPlayer)value).getPlaybackState();
      }
    }
  }
}
