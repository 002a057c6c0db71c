package com.evvera.quotes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
