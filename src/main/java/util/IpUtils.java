package util;

import com.app.pollscape.Model.User;

public final class IpUtils {

    // Options are stored encoded by d3.E_2.d (they double as keys under voteCount/<pollId>).
    public static CharSequence toDisplayText(String option) {
        return d3.E_2.c(option);
    }

    // A member's node priority, so members order by name.
    public static Object sortKey(User user) {
        return user.getUserName();
    }
}
