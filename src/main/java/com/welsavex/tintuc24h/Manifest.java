package com.welsavex.tintuc24h;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	/**
	 * Permission name is the application package followed by the permission suffix.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE="com.welsavex.tintuc24h.permission.C2D_MESSAGE";
	}
}
