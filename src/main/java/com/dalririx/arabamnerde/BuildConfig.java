package com.dalririx.arabamnerde;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
