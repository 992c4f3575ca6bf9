// Stand-in for a phone's contacts, ringtones and SMS service, which Robolectric does not have: registers them.
package stubs;

import android.os.Binder;
import android.os.IBinder;

import com.android.internal.telephony.ISms;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.util.DataSource;

public final class Phone {
    private Phone() {
    }

    /**
     * Registers the contacts and media providers, and tells Robolectric's MediaPlayer that each
     * ringtone can be played (3 s long), so RingtoneManager.getRingtone gives a Ringtone. Robolectric
     * forgets both after each test, so call it in every test before the app starts.
     */
    public static void install() {
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.none = false;
        // The phone's SMS service: SmsManager.divideMessage asks it for the subscription (its
        // answers are the defaults); sends are recorded by Robolectric's ShadowSmsManager.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
        for (Object[] r : MediaProvider.RINGTONES) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("content://media/internal/audio/media/" + r[0]),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }
}
