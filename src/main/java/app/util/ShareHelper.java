/*
 * Builds and launches plain-text share intents for group and poll links under the app's base URL.
 * When neither Facebook nor Messenger is chosen, the text carries a heading and the title and goes
 * through a system chooser. Otherwise only the link is sent, aimed at the first installed package
 * of a pair checked in order; when neither is installed, a toast is shown and nothing is shared.
 * isAppInstalled backs those package checks.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.app.pollscape.R;

import common.AppUrls;

public final class ShareHelper {

    /**
     * Treats a package as installed exactly when getPackageInfo finds it; NameNotFoundException
     * means absent.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * isMsgr is a boxed Boolean that is unboxed below, so passing null throws
     * NullPointerException.
     */
    public static void shareGroupLink(Context context, String groupTitle, String groupKey, boolean isFacebook, Boolean isMsgr) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String link;
        String webBase = AppUrls.getBaseUrl(context);
        if (!isFacebook && !isMsgr) {
            // Example: title "Lunch" and key "k1" under base B give heading, ":\n", "Lunch", a
            // blank line, then "B/groups/k1".
            link = context.getString(R.string.group_share_heading) + ":\n" + groupTitle + "\n\n" + webBase + "/groups/" + groupKey;
        } else {
            link = webBase + "/groups/" + groupKey;
            // When both flags are true, the Facebook branch wins.
            if (isFacebook) {
                if (isAppInstalled(context, "com.facebook.katana")) {
                    shareIntent.setPackage("com.facebook.katana");
                } else if (isAppInstalled(context, "com.facebook.lite")) {
                    shareIntent.setPackage("com.facebook.lite");
                } else {
                    Toast.makeText(context, context.getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (isAppInstalled(context, "com.facebook.orca")) {
                    shareIntent.setPackage("com.facebook.orca");
                } else if (isAppInstalled(context, "com.facebook.mlite")) {
                    shareIntent.setPackage("com.facebook.mlite");
                } else {
                    Toast.makeText(context, context.getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.setType("text/plain");
        // NEW_TASK lets the share start even when the context is not an Activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Facebook shares start directly, while Messenger and plain shares go through a
            // chooser. The chooser intent is flagged NEW_TASK too because it is the intent
            // actually started.
            if (isFacebook) {
                context.startActivity(shareIntent);
            } else {
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_group_chooser_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as shareGroupLink, except the text adds a footer, the heading is followed by a
     * newline with no colon, and both flags are boxed, so a null in either throws
     * NullPointerException.
     */
    public static void sharePollLink(Context context, String pollQ, String pollKey, Boolean isFacebook, Boolean isMsgr) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String link;
        String webBase = AppUrls.getBaseUrl(context);
        if (!isFacebook && !isMsgr) {
            // Example: question "Q" and key "p1" give heading, "Q", a blank line, footer, a blank
            // line, then "B/polls/p1".
            link = context.getString(R.string.poll_share_heading) + "\n" + pollQ + "\n\n" +
                    context.getString(R.string.poll_share_footer) + "\n\n" +
                    webBase + "/polls/" + pollKey;
        } else {
            link = webBase + "/polls/" + pollKey;
            if (isFacebook) {
                if (isAppInstalled(context, "com.facebook.katana")) {
                    shareIntent.setPackage("com.facebook.katana");
                } else if (isAppInstalled(context, "com.facebook.lite")) {
                    shareIntent.setPackage("com.facebook.lite");
                } else {
                    Toast.makeText(context, context.getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (isAppInstalled(context, "com.facebook.orca")) {
                    shareIntent.setPackage("com.facebook.orca");
                } else if (isAppInstalled(context, "com.facebook.mlite")) {
                    shareIntent.setPackage("com.facebook.mlite");
                } else {
                    Toast.makeText(context, context.getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start the activity, such as no app handling the intent, is ignored
        // without feedback.
        try {
            if (isFacebook) {
                context.startActivity(shareIntent);
            } else {
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_poll_chooser_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception ignored) {
        }
    }
}
