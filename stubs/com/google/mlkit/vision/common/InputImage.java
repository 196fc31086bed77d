// Stand-in for ML Kit (com.google.mlkit.vision.common.InputImage; ML Kit needs Android native code):
// an image to recognise text in, from a Bitmap or from a file's Uri. toAwtImage() is the stand-in's own
// hand-over to TextRecognizer, which runs Tesseract (tess4j) on the JVM.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class InputImage {
    private final Bitmap bitmap;
    private final byte[] encoded;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, byte[] encoded, int rotationDegrees) {
        this.bitmap = bitmap;
        this.encoded = encoded;
        // Any angle is accepted and folded into 0..359 (-90 becomes 270); ML Kit rejects angles
        // other than 0, 90, 180 and 270.
        this.rotationDegrees = ((rotationDegrees % 360) + 360) % 360;
    }

    /** rotationDegrees: 0, 90, 180 or 270, clockwise turn that makes the image upright. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        return new InputImage(bitmap, null, rotationDegrees);
    }

    /** Reads the whole file at once, as the real one does; fails with IOException if it can't. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // Rotation is fixed at 0 and the bytes stay undecoded; ML Kit decodes the file and
            // applies its EXIF orientation, which this stub never reads.
            return new InputImage(null, in.readAllBytes(), 0);
        }
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** The image, upright, as an RGB image for Tesseract (transparent pixels laid on white). */
    public BufferedImage toAwtImage() throws IOException {
        if (encoded != null) {
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(encoded));
            if (decoded != null) {
                return decoded;
            }
            Bitmap fromBytes = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
            if (fromBytes == null) {
                throw new IOException("not a readable image");
            }
            return fromPixels(fromBytes, 0);
        }
        return fromPixels(bitmap, rotationDegrees);
    }

    private static BufferedImage fromPixels(Bitmap source, int rotation) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            int alpha = argb >>> 24;
            if (alpha != 0xFF) {
                int r = blendOnWhite((argb >> 16) & 0xFF, alpha);
                int g = blendOnWhite((argb >> 8) & 0xFF, alpha);
                int b = blendOnWhite(argb & 0xFF, alpha);
                pixels[i] = (r << 16) | (g << 8) | b;
            }
        }
        boolean turned = rotation == 90 || rotation == 270;
        int outWidth = turned ? height : width;
        int outHeight = turned ? width : height;
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int tx;
                int ty;
                switch (rotation) {
                    // With rotation 90 on a 4-wide, 2-high image, pixel (x=3, y=0) lands at (1, 3)
                    // in the 2-wide, 4-high output.
                    case 90:
                        tx = height - 1 - y;
                        ty = x;
                        break;
                    case 180:
                        tx = width - 1 - x;
                        ty = height - 1 - y;
                        break;
                    case 270:
                        tx = y;
                        ty = width - 1 - x;
                        break;
                    default:
                        tx = x;
                        ty = y;
                }
                out[ty * outWidth + tx] = pixels[y * width + x];
            }
        }
        BufferedImage image = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, outWidth, outHeight, out, 0, outWidth);
        return image;
    }

    private static int blendOnWhite(int channel, int alpha) {
        return (channel * alpha + 255 * (255 - alpha)) / 255;
    }
}
