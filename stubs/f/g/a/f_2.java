// Stand-in for an ad SDK's start-up call (shortened name f.g.a.f_2.a(app, debug)): keeps what it is given.
package f.g.a;

import android.app.Application;

public class f_2 {
    private static Application app;
    private static boolean debug;

    public static void a(Application application, boolean isDebug) {
        app = application;
        debug = isDebug;
    }
}
