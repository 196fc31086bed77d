package com.norsavo.speakandtranslatematerial.di

import android.app.Application
import androidx.room.Room
import com.norsavo.speakandtranslatematerial.database.AppDatabase
import com.norsavo.speakandtranslatematerial.ui.viewModels.DbViewModel
import com.norsavo.speakandtranslatematerial.ui.viewModels.TranslationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Koin definitions for the newer version: one database with its two DAOs, and the view models
 * that screens get with `by viewModel()`.
 */
val appModule = module {
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            // TextTranslationFragment's delete button reads the latest history row synchronously
            // on the main thread (DbViewModel.deleteHistoryLatestItem).
            .allowMainThreadQueries()
            .build()
    }
    single { get<AppDatabase>().historyDao() }
    single { get<AppDatabase>().favouritesDao() }

    viewModel { DbViewModel(get(), get()) }
    viewModel { TranslationViewModel(get()) }
}

/** Started by the application, so that the screens' `by viewModel()` finds its definitions. */
fun startAppKoin(app: Application) {
    startKoin {
        androidContext(app)
        modules(appModule)
    }
}
