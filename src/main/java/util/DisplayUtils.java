package util;

import com.app.pollscape.Model.User;

public final class DisplayUtils {

    // Options are stored encoded by OptionText.encode (they double as keys under voteCount/<pollId>).
    public static CharSequence toDisplayText(String option) {
        return OptionText.decode(option);
    }

    // A member's node priority, so members order by name.
    public static Object sortKey(User user) {
        return user.getUserName();
    }
}
