/*
 * Integer size constants: INTSIZE is 4, PACKAGEHEADERSIZE adds four 4s to 16, and BUFFERSIZE is
 * 1164.
 */
package org.bradarex.apprtc.util;

public final class  BufferSize {
		
		 public  final static  int  INTSIZE= 4;
		 public  final static  int  PACKAGEHEADERSIZE = 4+4+4+4;
		 public  final static  int  BUFFERSIZE = 1164;
};
