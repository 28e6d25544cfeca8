package com.zendanix.mh2018.xinkuai;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
