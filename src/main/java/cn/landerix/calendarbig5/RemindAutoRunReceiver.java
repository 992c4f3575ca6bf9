/*
 * Starts RemindService from a received broadcast unless the no_autorun preference is true.
 */
package cn.landerix.calendarbig5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemindAutoRunReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean sleep = context.getSharedPreferences("no_autorun", Context.MODE_PRIVATE).getBoolean("no_autorun", false);

        if (!sleep)
        {
            // Retargets the received intent, so its action and extras reach the service.
            intent.setClass(context, RemindService.class);
            context.startService(intent);
        }
    }

}
