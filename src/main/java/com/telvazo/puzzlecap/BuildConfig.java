package com.telvazo.puzzlecap;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
