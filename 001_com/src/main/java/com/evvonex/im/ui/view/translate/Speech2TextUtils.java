/*
 * Keeps one shared speech recognizer, made on the application context, and runs one recognition at
 * a time. startSpeech sets a fresh listener and starts listening. The recognizer answers with the
 * best match, or with an empty string on error. destroySpeech frees the recognizer and clears the
 * shared instance so getInstance builds a new one.
 */
package com.evvonex.im.ui.view.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Turns one spoken phrase into text with the device's speech recognizer.
 */
public class Speech2TextUtils {
    private static Speech2TextUtils instance;

    private final SpeechRecognizer recognizer;

    public interface SpeechRecognitionListener {
        void Result(String recognitionContent);
    }

    private Speech2TextUtils(Context context) {
        // The application context ties the shared recognizer to the application rather than to the
        // caller's activity.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context.getApplicationContext());
    }

    public static synchronized Speech2TextUtils getInstance(Context context) {
        if (instance == null) {
            instance = new Speech2TextUtils(context);
        }
        return instance;
    }

    /**
     * Listens for one phrase; the listener gets the best match, or "" when nothing was understood.
     */
    public void startSpeech(final SpeechRecognitionListener listener) {
        // Each call replaces the listener of the previous call, so only the latest caller hears
        // results.
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // The first entry of the list is the best match; a missing or empty list gives ""
                // just as an error does.
                listener.Result(matches == null || matches.isEmpty() ? "" : matches.get(0));
            }

            @Override
            public void onError(int error) {
                // Every error code collapses into "", the same answer as an empty match.
                listener.Result("");
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model asks for ordinary dictation rather than short search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    /** Stops listening and lets the recognizer go; the next getInstance makes a new one. */
    public void destroySpeech() {
        // A destroyed recognizer can't be started again, which is why the shared instance is
        // dropped along with it.
        recognizer.destroy();
        instance = null;
    }
}
