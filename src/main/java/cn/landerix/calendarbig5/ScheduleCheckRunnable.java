/*
 * Starts a new Timer that runs SmsSentPollTask first after 240000 ms (four minutes) and then every
 * 30000 ms.
 */
package cn.landerix.calendarbig5;

import java.util.Timer;

final class ScheduleCheckRunnable
  implements Runnable
{
  final RemindShow activity;

  ScheduleCheckRunnable(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    new Timer().schedule(new SmsSentPollTask(this), 240000L, 30000L);
  }
}
