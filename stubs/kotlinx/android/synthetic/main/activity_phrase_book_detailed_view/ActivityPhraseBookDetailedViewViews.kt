// Stands in for the kotlin-android-extensions synthetic view properties of layout activity_phrase_book_detailed_view
// (kotlinx.android.synthetic.main.activity_phrase_book_detailed_view.*), which the Kotlin compiler no longer provides.
// Each property is the view with the same id in the activity's content, found with findViewById;
// only the names PhraseBookSpeakingActivity uses are here.
package kotlinx.android.synthetic.main.activity_phrase_book_detailed_view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

val Activity.include_ad_layout: View get() = findViewById(com.example.speaktranslate.R.id.include_ad_layout)
val Activity.inputText: TextView get() = findViewById(com.example.speaktranslate.R.id.inputText)
val Activity.outputText: TextView get() = findViewById(com.example.speaktranslate.R.id.outputText)
val Activity.inputFlag: ImageView get() = findViewById(com.example.speaktranslate.R.id.inputFlag)
val Activity.outputFlag: ImageView get() = findViewById(com.example.speaktranslate.R.id.outputFlag)
val Activity.speakIn: View get() = findViewById(com.example.speaktranslate.R.id.speakIn)
val Activity.speakOut: View get() = findViewById(com.example.speaktranslate.R.id.speakOut)
val Activity.back: View get() = findViewById(com.example.speaktranslate.R.id.back)
val Activity.copyIn: View get() = findViewById(com.example.speaktranslate.R.id.copyIn)
val Activity.copyOut: View get() = findViewById(com.example.speaktranslate.R.id.copyOut)
val Activity.shareIn: View get() = findViewById(com.example.speaktranslate.R.id.shareIn)
val Activity.shareOut: View get() = findViewById(com.example.speaktranslate.R.id.shareOut)
val Activity.whatsappIn: View get() = findViewById(com.example.speaktranslate.R.id.whatsappIn)
val Activity.whatsappOut: View get() = findViewById(com.example.speaktranslate.R.id.whatsappOut)
val Activity.pitch: View get() = findViewById(com.example.speaktranslate.R.id.pitch)
