package com.ralvivia.bjxf.egame;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
