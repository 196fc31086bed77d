// Stand-in for ML Kit (com.google.mlkit.vision.text.TextRecognition): hands out a recogniser that runs
// Tesseract (tess4j) instead of ML Kit's native code.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
