/*
 * Wraps an Android TextToSpeech engine to speak text in a language picked by display name and,
 * optionally, to synthesize the same text to an audio file. The constructor starts engine setup.
 * onInit then installs a logging progress listener, applies the language and speaks any stored
 * text, while onStart stores new text, rate, pitch and language and speaks at once. The engine
 * sits in a static field, so each new instance replaces it for all holders. destroy shuts it down.
 */
package com.example.speaktranslate.phraseboook.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class SpeechText implements TextToSpeech.OnInitListener
{
    private static final String TAG                   = "TTSService";
    /**
     * Static, so tts(), onStop and destroy on any instance act on the engine most recently
     * constructed.
     */
    public  static TextToSpeech mTts                  = null;
    /**
     * When true, speak also writes the utterance to a file under the app's external files folder.
     */
    private Boolean fileSave = false;
    private String            language;
    private String            text;
    private Context context;
    public SpeechText(Activity context, String language)
    {
        mTts = new TextToSpeech(context, this);
        this.context = context;
        this.language = language;
    }

    public TextToSpeech tts() {
        return mTts;
    }
    /**
     * Stores text, language and fileSave before speaking so a later onInit reuses them; rate and
     * pitch apply to this and later utterances.
     */
    public void onStart(String text, float rate, float pitch, String language, Boolean fileSave)
    {
        this.text = text;
        this.language = language;
        this.fileSave=fileSave;
        mTts.setSpeechRate(rate);
        mTts.setPitch(pitch);
        speak(text);
    }

    public void onStop()
    {
        if (mTts != null)
        {
            mTts.stop();
        }
    }

    public void onInit(int status)
    {
        Log.v(TAG, "oninit");
        if (status == TextToSpeech.SUCCESS) {



            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.e("start", "yes"); //The TTS engine begins to play the utterance.
                }

                @Override
                public void onDone(String utteranceId) {
                }

                @Override
                public void onError(String utteranceId) {
                    Log.e("error", "error");//错误
                }

            });

            // Language comes from the constructor argument or the last onStart; if its data is
            // missing or unsupported, nothing is spoken here.
            int result = mTts.setLanguage(getLanguage(language));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.v(TAG, "Language is not available.");
            }
            else
            {
                Log.v(TAG, "Running.");
                // Replays the text last stored by onStart, so a request made before initialization
                // is spoken once the engine is ready.
                speak(text);
            }

        }
        else
        {
            // Initialization failed.
            Log.v(TAG, "Could not initialize TextToSpeech.");
        }

        if (status == TextToSpeech.STOPPED)
        {
            Log.v(TAG, "Stopped.");
        }
    }

    private void speak(String text)
    {
        // Files go under app-specific external storage in a fixed subfolder; requireNonNull throws
        // if that storage is unavailable.
        File path = context.getExternalFilesDir("/");
        Objects.requireNonNull(path);
        String pathFile = path.getAbsolutePath() + "/Speak And Translate";

        File folder = new File(pathFile);

        if (!folder.exists()) {
            // create the folder
            boolean result = folder.mkdirs();

            Log.d("pathFile", "result " + result);
        }


        Calendar c = Calendar.getInstance();

        System.out.println("Current time => " + c.getTime());

        // Names the file by day, month, year, hours, minutes and seconds, so two saves within the
        // same second target the same path.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH.mm.ss", Locale.getDefault());
        String strDate = df.format(c.getTime());
        Log.e("this_", strDate);
        File textFile = new File(folder,"/"+ strDate + ".mp3" );
        String audioPath = textFile.getAbsolutePath();


        // Set again on each call because onStart may change the language after initialization.
        mTts.setLanguage(getLanguage(language));

        Bundle bundle = new Bundle();
        // QUEUE_FLUSH drops any utterance still playing or queued, and the fixed utterance id is
        // what the progress listener receives.
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
        mTts.speak(text,TextToSpeech.QUEUE_FLUSH,bundle, "utteranceId");
        if (fileSave)
        saveFile(text, audioPath );



    }

    //tts file save

    private void saveFile(String text, String audioPath) {
        File textFile = new File(audioPath);
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
        mTts.synthesizeToFile(text, bundle, textFile,"utteranceId");
        if (textFile.exists()) {
            Log.e("this_", audioPath);
            Toast.makeText(context, "Your Audio File Saved", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "successfully created fileTTS");
        } else {
            Log.d(TAG, "failed while creating fileTTS");
        }
    }

    public void destroy()
    {
        if (mTts != null)
        {
            mTts.shutdown();
        }
    }
    private Locale getLanguage(String language) {
        // Maps display names to locales; any other name, including a differently cased one, falls
        // back to English, and a null name throws.
        switch (language) {
            case "English":
                return Locale.ENGLISH;
            case "French":
                return Locale.FRENCH;
            case "German":
                return Locale.GERMAN;
            case "Chinese":
                return Locale.CHINESE;
            case "Simplified Chinese":
                return Locale.SIMPLIFIED_CHINESE;
            case "Traditional Chinese":
                return Locale.TRADITIONAL_CHINESE;
            case "Korean":
                return Locale.KOREAN;
            case "Japanese":
                return Locale.JAPANESE;
            case "Italian":
                return Locale.ITALIAN;
            case "Arabic":
                return new Locale("ar");
            case "Dutch":
                return new Locale("nl");
            case "Spanish":
                return new Locale("es");
            case "Hindi":
                return new Locale("hi");
            default:
                return Locale.ENGLISH;
        }
    }

}
