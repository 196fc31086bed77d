// Stands in for the kotlin-android-extensions synthetic view properties of layout index_screen_main
// (kotlinx.android.synthetic.main.index_screen_main.*), which the Kotlin compiler no longer provides.
// Each property is the view with the same id in the activity's content, found with findViewById;
// only the names IndexScreen uses are here.
package kotlinx.android.synthetic.main.index_screen_main

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

val Activity.include_ad_layout: View get() = findViewById(com.example.speaktranslate.R.id.include_ad_layout)
val Activity.settingButton: View get() = findViewById(com.example.speaktranslate.R.id.settingButton)
val Activity.menuButtonIndex: View get() = findViewById(com.example.speaktranslate.R.id.menuButtonIndex)
val Activity.addNewTranslation: View get() = findViewById(com.example.speaktranslate.R.id.addNewTranslation)
val Activity.rateUs: View get() = findViewById(com.example.speaktranslate.R.id.rateUs)
val Activity.createAudio: View get() = findViewById(com.example.speaktranslate.R.id.createAudio)
val Activity.audioFileRecycler: RecyclerView get() = findViewById(com.example.speaktranslate.R.id.audioFileRecycler)
val Activity.mainLayoutMusic: View get() = findViewById(com.example.speaktranslate.R.id.mainLayoutMusic)
