/*
 * Holds two public static SDK identity values, a name string and an integer code; neither is
 * final, so both can be reassigned at runtime.
 */
package com.evvonex.im.sdk.constants;

public class Build
{
	public static String SDK_VERSION_NAME = "com.evvonex.im.sdk";
	public static int SDK_INT = 570425345;
}
