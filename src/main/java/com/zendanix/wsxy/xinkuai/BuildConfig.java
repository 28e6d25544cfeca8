package com.zendanix.wsxy.xinkuai;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
