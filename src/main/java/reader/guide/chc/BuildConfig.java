package reader.guide.chc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
