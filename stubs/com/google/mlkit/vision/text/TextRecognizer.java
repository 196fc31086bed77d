// Stand-in for ML Kit (com.google.mlkit.vision.text.TextRecognizer; ML Kit needs Android native
// code): process() hands the image on to Tesseract through tess4j, with the system's tessdata (Debian's
// tesseract-ocr-eng: /usr/share/tesseract-ocr/5/tessdata; the system property "mlkit.tessdata" or
// TESSDATA_PREFIX can name another folder), language "eng" (property "mlkit.tesseract.language").
// The task it returns is already complete: with the text, or with the failure.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextRecognizer implements Closeable {
    private static final Object LOCK = new Object();

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        try {
            String language = System.getProperty("mlkit.tesseract.language", "eng");
            File tessdata = findTessdata(language);
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(tessdata.getPath());
            tesseract.setLanguage(language);
            tesseract.setVariable("user_defined_dpi", "300");
            String found;
            synchronized (LOCK) {
                found = tesseract.doOCR(image.toAwtImage());
            }
            return Tasks.forResult(new Text(found == null ? "" : found.trim()));
        } catch (Exception e) {
            return Tasks.forException(e);
        } catch (LinkageError e) {
            return Tasks.forException(new IllegalStateException("Tesseract could not be loaded", e));
        }
    }

    @Override
    public void close() {
    }

    /**
     * The first folder that holds language.traineddata. Checked before Tesseract starts: given a
     * wrong folder, the native library ends the whole process.
     */
    private static File findTessdata(String language) {
        List<String> candidates = new ArrayList<>();
        String property = System.getProperty("mlkit.tessdata");
        if (property != null) {
            candidates.add(property);
        }
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null) {
            candidates.add(prefix);
            candidates.add(new File(prefix, "tessdata").getPath());
        }
        candidates.add("/usr/share/tesseract-ocr/5/tessdata");
        candidates.add("/usr/share/tesseract-ocr/4.00/tessdata");
        candidates.add("/usr/share/tessdata");
        for (String candidate : candidates) {
            File folder = new File(candidate);
            if (new File(folder, language + ".traineddata").isFile()) {
                return folder;
            }
        }
        throw new IllegalStateException("no " + language + ".traineddata in " + candidates
                + " (install tesseract-ocr-" + language + ")");
    }
}
