/*
 * Receives the outcome of a DecodeCapture scan: a zxing Result, or null when every decode attempt
 * failed.
 */
package com.zxing.activity;

import com.google.zxing.Result;

public interface  InterfaceCallback{
    void callback(Result result);
}
