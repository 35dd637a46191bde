package io.rendavel.leiniao;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int uniappx_splashscreen_brand = 2131165397;
        public static int uniappx_splashscreen_icon = 2131165398;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int icon = 2131558400;
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131755036;
    }

    public static final class style {

        private style() {
        }

        public static int UniAppX_Activity_SplashScreenTheme = 2131821069;
    }
}
