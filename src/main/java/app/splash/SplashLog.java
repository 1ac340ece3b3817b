package app.splash;

public abstract class SplashLog {
    /**
     * One logger with the tag "Splash", created when the class loads.
     */
    public static final a7.a_2 logger = a7.b_2.a("Splash");
}
