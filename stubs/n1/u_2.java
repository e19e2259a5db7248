// Stand-in for the Facebook SDK's graph request batch: its completion callbacks.
package n1;

import java.util.ArrayList;

public class u_2 {
    public final ArrayList<a_2> f = new ArrayList<>();

    public interface a_2 {
        void b(u_2 batch);
    }
}
