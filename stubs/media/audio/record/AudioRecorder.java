// Stand-in for the media.audio.record AudioRecorder: records the microphone with Android's AudioRecord into a WAV file at the output path.
package media.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AudioRecorder {
    /** Told of the recording's course, always on the main thread. */
    public interface RecordListener {
        void onStart();

        void onPause();

        void onResume();

        /** time: milliseconds of sound recorded; volume: its loudness in decibels. */
        void onProgress(double time, double volume);

        /** The maximum duration is reached and the recording has ended. */
        void onComplete();

        void onCancel();

        void onError(int code);
    }

    private static final int RATE = 16000;
    private static final int BYTES_PER_SECOND = RATE * 2;
    private static final int HEADER = 44;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String outputPath;
    private int maxDuration;
    private RecordListener listener;
    private RandomAccessFile file;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;
    /** Bytes of sound in the file. */
    private long written;

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** The longest recording, in seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /** Starts recording, or goes on after a pause. */
    public void start() {
        if (running) return;
        boolean resuming = file != null;
        try {
            if (!resuming) {
                file = new RandomAccessFile(outputPath, "rw");
                file.setLength(0);
                file.write(new byte[HEADER]);
                written = 0;
            }
            int size = Math.max(BYTES_PER_SECOND / 10, AudioRecord.getMinBufferSize(RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (IOException | RuntimeException e) {
            halt();
            listener.onError(AudioRecord.ERROR);
            return;
        }
        running = true;
        thread = new Thread(this::capture, "AudioRecorder");
        thread.start();
        if (resuming) listener.onResume();
        else listener.onStart();
    }

    public void pause() {
        if (!running) return;
        halt();
        listener.onPause();
    }

    /** Ends the recording and completes the file. */
    public void stop(int reason) {
        halt();
        if (file == null) return;
        try {
            ByteBuffer header = ByteBuffer.allocate(HEADER).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (HEADER - 8 + written))
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(BYTES_PER_SECOND)
                    .putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) written);
            file.seek(0);
            file.write(header.array());
            file.close();
        } catch (IOException e) {
            listener.onError(AudioRecord.ERROR);
        }
        file = null;
    }

    /** Drops what was recorded; the next start begins a new recording. */
    public void reset() {
        halt();
        if (file == null) return;
        try {
            file.close();
        } catch (IOException e) {
            // The file is deleted all the same.
        }
        file = null;
        new File(outputPath).delete();
    }

    /** Stops the microphone and waits for the capture thread to end. */
    private void halt() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (record != null) {
            record.release();
            record = null;
        }
    }

    private void capture() {
        byte[] buffer = new byte[BYTES_PER_SECOND / 10];
        long begun = System.nanoTime() / 1000000 - written * 1000 / BYTES_PER_SECOND;
        while (running) {
            int read = record.read(buffer, 0, buffer.length);
            try {
                if (read < 0) throw new IOException("AudioRecord read " + read);
                file.write(buffer, 0, read);
            } catch (IOException e) {
                running = false;
                main.post(() -> listener.onError(read < 0 ? read : AudioRecord.ERROR));
                return;
            }
            written += read;
            long time = written * 1000 / BYTES_PER_SECOND;
            double volume = decibels(buffer, read);
            main.post(() -> listener.onProgress(time, volume));
            if (maxDuration > 0 && time >= maxDuration * 1000L) {
                running = false;
                main.post(() -> listener.onComplete());
                return;
            }
            // Sound is taken no faster than it is spoken, also where a read answers at once.
            long ahead = time - (System.nanoTime() / 1000000 - begun);
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static double decibels(byte[] buffer, int length) {
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += sample * sample;
        }
        double mean = length < 2 ? 0 : sum / (length / 2);
        return mean > 1 ? 10 * Math.log10(mean) : 0;
    }
}
