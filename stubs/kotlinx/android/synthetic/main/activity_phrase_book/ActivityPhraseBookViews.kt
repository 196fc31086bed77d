// Stands in for the kotlin-android-extensions synthetic view properties of layout activity_phrase_book
// (kotlinx.android.synthetic.main.activity_phrase_book.*), which the Kotlin compiler no longer provides.
// Each property is the view with the same id in the activity's content, found with findViewById;
// only the names PhraseBookActvity uses are here.
package kotlinx.android.synthetic.main.activity_phrase_book

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

val Activity.selectLanguage: View get() = findViewById(com.example.speaktranslate.R.id.selectLanguage)
val Activity.back: View get() = findViewById(com.example.speaktranslate.R.id.back)
val Activity.phraseBookRecyclerView: RecyclerView get() = findViewById(com.example.speaktranslate.R.id.phraseBookRecyclerView)
