// Stand-in for a phone's contacts and ringtones, which Robolectric does not have: registers the two providers.
package stubs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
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
        for (Object[] r : MediaProvider.RINGTONES) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("content://media/internal/audio/media/" + r[0]),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }
}
