// Stand-in for an R8 outline of new NotificationChannel(id, name, importance), in its caller's argument order.
package channels;

import android.app.NotificationChannel;

public final class ChannelFactory {
    public static NotificationChannel create(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }
}
