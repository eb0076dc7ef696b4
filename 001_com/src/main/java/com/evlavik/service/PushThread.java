/*
 * Runnable whose run body is empty, so running it has no effect.
 */
package com.evlavik.service;

public class PushThread implements Runnable
{


    @Override
    public void run() {

    }
}
