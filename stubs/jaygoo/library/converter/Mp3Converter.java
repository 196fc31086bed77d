// Stand-in for jaygoo's AndroidMp3Converter library (jaygoo.library.converter.Mp3Converter, not
// served): the same static calls, handing the encoding on to jump3r (de.sciss:jump3r, a Java port of
// LAME) so a real MP3 comes out of the input WAV.
//
// init's six numbers, as this stand-in reads them: input sample rate (Hz), channel count, bytes per
// sample, output sample rate (Hz), output bitrate (kbit/s), quality (0 best .. 9 fastest). A WAV input
// carries its own format in its header, so the input numbers are used only for a headerless (raw
// little-endian PCM) input, which is first given a WAV header; an output rate or bitrate that MP3 does
// not have is left to the encoder's default.
package jaygoo.library.converter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Mp3Converter {
    private static final Logger LOG = Logger.getLogger("Mp3Converter");
    private static final List<Integer> MP3_SAMPLE_RATES =
            Arrays.asList(8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000);
    private static final List<Integer> MP3_BITRATES =
            Arrays.asList(8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 192, 224, 256, 320);

    private static int inSampleRate = 44100;
    private static int channels = 2;
    private static int bytesPerSample = 2;
    private static int outSampleRate;
    private static int outBitrate;
    private static int quality = 5;
    private static volatile long convertBytes;

    private Mp3Converter() {
    }

    public static synchronized void init(int inSampleRate, int channels, int bytesPerSample,
                                         int outSampleRate, int outBitrate, int quality) {
        Mp3Converter.inSampleRate = inSampleRate;
        Mp3Converter.channels = channels;
        Mp3Converter.bytesPerSample = bytesPerSample;
        Mp3Converter.outSampleRate = outSampleRate;
        Mp3Converter.outBitrate = outBitrate;
        Mp3Converter.quality = quality;
    }

    /** Encodes the audio file at input into an MP3 at output; false (and logged) when that failed. */
    public static synchronized boolean convertMp3(String input, String output) {
        File in = new File(input);
        File wave = null;
        convertBytes = 0;
        List<String> args = new ArrayList<>();
        args.add("--silent");
        try {
            if (!isWave(in)) {
                wave = wrapRawPcm(in);
            }
            if (channels == 1) {
                args.addAll(Arrays.asList("-m", "m"));
            }
            if (MP3_SAMPLE_RATES.contains(outSampleRate)) {
                args.addAll(Arrays.asList("--resample", kiloHertz(outSampleRate)));
            }
            if (MP3_BITRATES.contains(outBitrate)) {
                args.addAll(Arrays.asList("-b", String.valueOf(outBitrate)));
            }
            if (quality >= 0 && quality <= 9) {
                args.addAll(Arrays.asList("-q", String.valueOf(quality)));
            }
            args.add(wave != null ? wave.getPath() : in.getPath());
            args.add(output);
            int result = new de.sciss.jump3r.Main().run(args.toArray(new String[0]));
            if (result != 0 || !new File(output).isFile()) {
                LOG.warning("MP3 encoding of " + input + " failed (" + result + ")");
                return false;
            }
            convertBytes = in.length();
            return true;
        } catch (Exception | LinkageError e) {
            LOG.log(Level.WARNING, "MP3 encoding of " + input + " failed", e);
            return false;
        } finally {
            if (wave != null) {
                wave.delete();
            }
        }
    }

    /** Bytes of the input converted so far by the last convertMp3 (all of them once it is done). */
    public static long getConvertBytes() {
        return convertBytes;
    }

    private static boolean isWave(File file) throws IOException {
        byte[] head = new byte[12];
        try (InputStream stream = new FileInputStream(file)) {
            int read = stream.readNBytes(head, 0, head.length);
            return read == 12 && new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                    && new String(head, 8, 4, StandardCharsets.US_ASCII).equals("WAVE");
        }
    }

    /** A temporary WAV file holding the raw PCM input, described by the numbers given to init. */
    private static File wrapRawPcm(File raw) throws IOException {
        int channelCount = Math.max(1, channels);
        int sampleBytes = Math.max(1, bytesPerSample);
        int blockAlign = channelCount * sampleBytes;
        long dataLength = raw.length() - raw.length() % blockAlign;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channelCount)
                .putInt(inSampleRate).putInt(inSampleRate * blockAlign)
                .putShort((short) blockAlign).putShort((short) (8 * sampleBytes))
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataLength);
        File wave = File.createTempFile("mp3converter", ".wav");
        try (InputStream in = new FileInputStream(raw);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wave))) {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            long left = dataLength;
            while (left > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
        return wave;
    }

    private static String kiloHertz(int hertz) {
        return String.valueOf(hertz / 1000.0);
    }
}
