// Stand-in for xUtils 3: the entry points (the application, HTTP, view injection).
package org.xutils;

import android.app.Application;

public final class x {

    private static Application app;
    private static final HttpManager HTTP_MANAGER = new HttpManager();
    private static final ViewInjector VIEW_INJECTOR = new ViewInjector();

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP_MANAGER;
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }

    public static class Ext {

        /**
         * Only stores the application here; xUtils also registers its task controller.
         */
        public static void init(Application application) {
            app = application;
        }
    }
}
