// Stand-in for AndroidX NotificationCompat.Builder under its obfuscated name: builds a platform Notification.
package G;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class q_2 {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int o;
    // Holds the small icon and the flags until a() builds the notification.
    public final Notification s = new Notification();
    private Bitmap largeIcon;
    private Uri sound;
    private p_2 style;

    public q_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Long texts are cut, as a notification shows only so much.
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    public void d(Bitmap icon) {
        largeIcon = icon;
    }

    public void e(Uri sound) {
        this.sound = sound;
    }

    public void c(int mask, boolean value) {
        s.flags = value ? s.flags | mask : s.flags & ~mask;
    }

    public void f(p_2 style) {
        this.style = style;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        // Only the title, text, intent, colour, icons, sound, big text and flags reach the
        // notification; this two-argument builder needs API 26, which NotificationCompat does not
        // require.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setColor(o)
                .setSmallIcon(s.icon)
                .setLargeIcon(largeIcon)
                .setSound(sound);
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
