// Stand-in for an AppLovin SDK internal: the nested result callback the app implements.
package com.applovin.impl;

public class gc {
    public interface a_2 {
        void a(Object result);
    }
}
