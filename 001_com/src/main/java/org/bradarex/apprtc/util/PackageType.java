/*
 * Ten enum constants that have no fields or methods of their own.
 */
package org.bradarex.apprtc.util;

public enum PackageType {
	
	USERNAME,
	FILEDATA,
	REQUESTAUTHORIZATION,
	REPLAYAUTHORIZATION,
	REQUESTRESULT,
	REPLAYRESULT,
	REQUESTTEXT,
	REPLAYTEXT,
	CLOSED,
	NULLTYPE,
	;

}
