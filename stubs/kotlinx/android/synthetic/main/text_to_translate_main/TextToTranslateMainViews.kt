// Stands in for the kotlin-android-extensions synthetic view properties of layout text_to_translate_main
// (kotlinx.android.synthetic.main.text_to_translate_main.*), which the Kotlin compiler no longer provides.
// Each property is the view with the same id in the activity's content, found with findViewById;
// only the names TextToSpeech uses are here.
package kotlinx.android.synthetic.main.text_to_translate_main

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

val Activity.include_ad_layout: View get() = findViewById(com.example.speaktranslate.R.id.include_ad_layout)
val Activity.inputMic: View get() = findViewById(com.example.speaktranslate.R.id.inputMic)
val Activity.translateButton: View get() = findViewById(com.example.speaktranslate.R.id.translateButton)
val Activity.settingButton: View get() = findViewById(com.example.speaktranslate.R.id.settingButton)
val Activity.menuButton: View get() = findViewById(com.example.speaktranslate.R.id.menuButton)
val Activity.rateUs: View get() = findViewById(com.example.speaktranslate.R.id.rateUs)
val Activity.inputSpinner: Spinner get() = findViewById(com.example.speaktranslate.R.id.inputSpinner)
val Activity.outputSpinner: Spinner get() = findViewById(com.example.speaktranslate.R.id.outputSpinner)
val Activity.inputFlag: ImageView get() = findViewById(com.example.speaktranslate.R.id.inputFlag)
val Activity.outputFlag: ImageView get() = findViewById(com.example.speaktranslate.R.id.outputFlag)
val Activity.inputText: EditText get() = findViewById(com.example.speaktranslate.R.id.inputText)
val Activity.outputText: TextView get() = findViewById(com.example.speaktranslate.R.id.outputText)
