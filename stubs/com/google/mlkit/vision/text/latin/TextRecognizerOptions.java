// Stand-in for ML Kit (com.google.mlkit.vision.text.latin.TextRecognizerOptions): options of the
// Latin-script recogniser; the stand-in reads the Latin script with Tesseract's English data.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
