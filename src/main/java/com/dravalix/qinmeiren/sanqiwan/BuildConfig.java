package com.dravalix.qinmeiren.sanqiwan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
