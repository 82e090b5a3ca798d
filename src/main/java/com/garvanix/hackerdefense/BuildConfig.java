package com.garvanix.hackerdefense;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
