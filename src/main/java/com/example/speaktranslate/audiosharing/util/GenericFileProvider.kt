/*
 * Subclasses FileProvider unchanged, so all behavior comes from the AndroidX base class.
 */
package com.example.speaktranslate.audiosharing.util

import androidx.core.content.FileProvider

class GenericFileProvider: FileProvider()
