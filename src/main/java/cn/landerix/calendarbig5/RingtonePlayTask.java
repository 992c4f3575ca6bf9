package cn.landerix.calendarbig5;

import java.util.TimerTask;

/**
 * Restarts the ringtone whenever it has stopped, so it keeps looping.
 */
final class RingtonePlayTask extends TimerTask
{
  final RemindShow activity;

  RingtonePlayTask(RemindShow paramRemindShow)
  {
    this.activity = paramRemindShow;
  }

  public final void run()
  {
    if (!this.activity.ringtone.isPlaying())
      this.activity.ringtone.play();
  }
}
