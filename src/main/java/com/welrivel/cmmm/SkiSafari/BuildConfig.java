package com.welrivel.cmmm.SkiSafari;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
