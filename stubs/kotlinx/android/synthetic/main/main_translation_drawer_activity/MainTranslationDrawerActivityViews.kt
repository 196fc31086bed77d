// Stands in for the kotlin-android-extensions synthetic view properties of layout main_translation_drawer_activity
// (kotlinx.android.synthetic.main.main_translation_drawer_activity.*), which the Kotlin compiler no longer provides.
// Each property is the view with the same id in the activity's content, found with findViewById;
// only the names MainActivity uses are here.
package kotlinx.android.synthetic.main.main_translation_drawer_activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Gives the activity typed access to its drawer, navigation menu, spinners, text fields and ad
 * frame, with the other views typed only as View. Every read runs a new lookup, unlike the
 * kotlin-android-extensions plugin, which cached found views for each activity.
 */
val Activity.layout_native_ad: View get() = findViewById(com.example.speaktranslate.R.id.layout_native_ad)
val Activity.imgView_drawerBtn: View get() = findViewById(com.example.speaktranslate.R.id.imgView_drawerBtn)
val Activity.drawer_layout: DrawerLayout get() = findViewById(com.example.speaktranslate.R.id.drawer_layout)
val Activity.nav_view: NavigationView get() = findViewById(com.example.speaktranslate.R.id.nav_view)
val Activity.input_mic: View get() = findViewById(com.example.speaktranslate.R.id.input_mic)
val Activity.translation_btn: View get() = findViewById(com.example.speaktranslate.R.id.translation_btn)
val Activity.toggleBtn: View get() = findViewById(com.example.speaktranslate.R.id.toggleBtn)
val Activity.audioShare: View get() = findViewById(com.example.speaktranslate.R.id.audioShare)
val Activity.phraseBook: View get() = findViewById(com.example.speaktranslate.R.id.phraseBook)
val Activity.speak_output: View get() = findViewById(com.example.speaktranslate.R.id.speak_output)
val Activity.clearText: View get() = findViewById(com.example.speaktranslate.R.id.clearText)
val Activity.copyText: View get() = findViewById(com.example.speaktranslate.R.id.copyText)
val Activity.imgView_subscriptionBtn: View get() = findViewById(com.example.speaktranslate.R.id.imgView_subscriptionBtn)
val Activity.clear_btn: View get() = findViewById(com.example.speaktranslate.R.id.clear_btn)
val Activity.rateUS_btn: View get() = findViewById(com.example.speaktranslate.R.id.rateUS_btn)
val Activity.input_spinner: Spinner get() = findViewById(com.example.speaktranslate.R.id.input_spinner)
val Activity.output_spinner: Spinner get() = findViewById(com.example.speaktranslate.R.id.output_spinner)
val Activity.translate_input_text: EditText get() = findViewById(com.example.speaktranslate.R.id.translate_input_text)
val Activity.translate_outputput_Text: TextView get() = findViewById(com.example.speaktranslate.R.id.translate_outputput_Text)
val Activity.translation_layout: View get() = findViewById(com.example.speaktranslate.R.id.translation_layout)
val Activity.nativeAdFrame: FrameLayout get() = findViewById(com.example.speaktranslate.R.id.nativeAdFrame)
