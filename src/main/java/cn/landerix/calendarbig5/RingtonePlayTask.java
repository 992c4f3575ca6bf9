/*
 * Timer task that starts the RemindShow ringtone again whenever it has stopped, so repeated runs
 * keep the alarm sounding.
 */
package cn.landerix.calendarbig5;

import java.util.TimerTask;

final class RingtonePlayTask extends TimerTask
{
  final RemindShow activity;

  RingtonePlayTask(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (!this.activity.ringtone.isPlaying())
      this.activity.ringtone.play();
  }
}
