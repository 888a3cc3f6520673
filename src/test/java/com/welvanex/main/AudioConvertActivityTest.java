/*
 * Robolectric tests that run the converter with the real ffmpeg and ffprobe. They cover every
 * format with a chosen option, an input that fails, and recreation keeping both choices.
 * Conversion runs on a background thread, so convert polls the toast count while idling the main
 * looper until the result toast appears.
 */
package com.welvanex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;

import com.synerix.welvanex.Host;
import com.synerix.welvanex.R;
import com.synerix.welvanex.folder.ConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class AudioConvertActivityTest {
    /**
     * The shadow records every activity started during a test, so each started one must be taken
     * off before the next check.
     */
    private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

    private static ActivityController<AudioConvertActivity> open(File input) {
        Intent intent = new Intent().putExtra("videofilepath", input.getPath());
        // setup carries the activity through create, start and resume, so both spinners exist.
        return Robolectric.buildActivity(AudioConvertActivity.class, intent).setup();
    }

    /** Chooses the format and, in its options fragment, the option at the given position. */
    private static void choose(AudioConvertActivity screen, AudioConvertActivity.FileFormat format, int option) {
        ((Spinner) screen.findViewById(R.id.formats)).setSelection(format.ordinal());
        // Idling lets the format listener fire and the fragment replacement commit before the new
        // options spinner is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        options(screen).setSelection(option);
    }

    private static Spinner options(AudioConvertActivity screen) {
        // The fragment's view is its Spinner itself, as ChoiceOptionsFragment.onCreateView returns
        // it.
        return (Spinner) screen.getFragmentManager().findFragmentById(R.id.options).getView();
    }

    /** Presses Convert and waits for the toast that ends the conversion. */
    private static String convert(AudioConvertActivity screen) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.convert).performClick();
        // The wait is at most 600 × 50 ms, which is 30 s. If no new toast appears by then, the
        // returned text is the earlier latest toast, so the assertion fails.
        for (int i = 0; i < 600 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String probe(File file) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,bit_rate",
                "-of", "csv=p=0", file.getPath()).start();
        // Only the first line is read: codec name and bit rate of the first stream, for example
        // "mp3,320000".
        return new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine();
    }

    @Test
    public void convertsToEachFormatWithItsOption() throws Exception {
        File tone = Host.media("tone.wav", "sine=duration=2");
        AudioConvertActivity screen = open(tone).get();
        File folder = new File(Environment.getExternalStorageDirectory(), "AudioConverter");
        // Vorbis quality 10 gives a nominal bit rate of about 240 kb/s, the default one 96 kb/s.
        String[][] expected = {{"8", "flac,"}, {"3", "mp3,320000"}, {"10", "vorbis,2"}, {"2", "pcm_f32le,"}, {"8", "wavpack,"}};
        for (AudioConvertActivity.FileFormat format : AudioConvertActivity.FileFormat.values()) {
            choose(screen, format, Integer.parseInt(expected[format.ordinal()][0]));
            File output = new File(folder, "tone." + format.extension);
            assertEquals("Saved " + output.getPath(), convert(screen));
            // On failure, the probe line is shown as the assertion message.
            assertTrue(probe(output), probe(output).startsWith(expected[format.ordinal()][1]));
            // Each success opens the converted-files list. Taking that intent here also keeps the
            // next format's check aligned.
            assertEquals(ConvertActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unreadableInputTellsConversionFailed() throws Exception {
        // A text file with a .wav name makes ffmpeg exit with a non-zero code.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.wav");
        try (FileWriter writer = new FileWriter(notes)) {
            writer.write("not a media file");
        }
        assertEquals("Conversion failed", convert(open(notes).get()));
        // A failed conversion starts no activity.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void recreationKeepsFormatAndOption() throws Exception {
        ActivityController<AudioConvertActivity> controller = open(Host.media("tone.wav", "sine=duration=1"));
        choose(controller.get(), AudioConvertActivity.FileFormat.LAME_MP3, 3);
        // recreate saves the state and rebuilds the activity. The format comes back from "format"
        // and the option through setSelfRestore.
        AudioConvertActivity screen = controller.recreate().get();
        // Idling lets the restored fragment's commit run, so its spinner exists to be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioConvertActivity.FileFormat.LAME_MP3, ((Spinner) screen.findViewById(R.id.formats)).getSelectedItem());
        assertEquals("320k", options(screen).getSelectedItem());
    }
}
