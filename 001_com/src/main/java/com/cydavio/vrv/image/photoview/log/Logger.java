/*
 * Logging contract with verbose, debug, info, warn and error levels; each takes a tag and a
 * message, optionally a Throwable, and returns an int.
 */
package com.cydavio.vrv.image.photoview.log;

/**
 * The Interface Logger.
 */
public interface Logger {
	
	
	int v(String TAG, String message);

	int v(String TAG, String message, Throwable tr);

	
	int d(String TAG, String message);

	
	int d(String TAG, String message, Throwable tr);

	
	int i(String TAG, String message);

	
	int i(String TAG, String message, Throwable tr);

	
	int w(String TAG, String message);

	
	int w(String TAG, String message, Throwable tr);

	
	int e(String TAG, String message);

	
	int e(String TAG, String message, Throwable tr);

}
