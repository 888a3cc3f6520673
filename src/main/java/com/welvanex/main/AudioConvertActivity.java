/*
 * Lets the user pick an output format and its options fragment, then runs ffmpeg on a background
 * thread and reports the outcome with a toast. onCreate takes the format from saved state, or FLAC
 * when there is none, and builds its fragment through showOptions. A new spinner choice replaces
 * that fragment with a fresh one. onSaveInstanceState stores the format name and the fragment's
 * choice, which a recreated activity reads back. convert assembles the arguments from the input
 * path, the fragment and the output path.
 */
package com.welvanex.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.synerix.welvanex.R;
import com.synerix.welvanex.folder.ConvertActivity;
import com.welvanex.fragment.FormatOptionsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts the file named by the "videofilepath" extra into the chosen format with ffmpeg, and
 * saves it in the AudioConverter folder that ConvertActivity lists.
 */
public class AudioConvertActivity extends AppCompatActivity
{
	public enum FileFormat
	{
		/**
		 * Spinner positions are these ordinals, so reordering constants changes which format each
		 * position picks. The spinner shows each constant's name.
		 */
		FLAC("flac"), LAME_MP3("mp3"), VORBIS_OGG("ogg"), PCM_WAVE("wav"), WAVPACK("wv");

		public final String extension;

		FileFormat(String extension)
		{
			this.extension = extension;
		}
	}

	File input;
	FileFormat format;
	FormatOptionsFragment options;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_convert);
		// The extra must be present: new File(null) throws NullPointerException.
		input = new File(getIntent().getStringExtra("videofilepath"));
		((TextView) findViewById(R.id.fileName)).setText(input.getName());

		// The saved name must match a constant, or valueOf throws IllegalArgumentException.
		format = savedInstanceState == null ? FileFormat.FLAC : FileFormat.valueOf(savedInstanceState.getString("format"));
		showOptions(savedInstanceState);
		// This only sets a flag. Fragment commits run later, so the fragment's view is built
		// afterwards and reads its saved choice then.
		if (savedInstanceState != null)
			options.setSelfRestore();

		Spinner formats = findViewById(R.id.formats);
		formats.setAdapter(new ArrayAdapter<FileFormat>(this, android.R.layout.simple_spinner_item, FileFormat.values()));
		// Setting the ordinal first makes the listener's first call, which comes after layout,
		// match format, so it does not reset the restored options.
		formats.setSelection(format.ordinal());
		formats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Also called for the first layout, with the format already shown.
				if (FileFormat.values()[position] != format)
				{
					format = FileFormat.values()[position];
					// A null state gives the new format's fragment its default choice.
					showOptions(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	private void showOptions(Bundle savedInstanceState)
	{
		options = FormatOptionsFragment.newInstance(format, savedInstanceState);
		// replace removes the previous format's fragment, so only one supplies arguments.
		getFragmentManager().beginTransaction().replace(R.id.options, options).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("format", format.name());
		options.saveState(outState);
	}

	/** Runs ffmpeg off the main thread; the Convert button calls it. */
	public void convert(View button)
	{
		File folder = new File(Environment.getExternalStorageDirectory(), "AudioConverter");
		folder.mkdirs();
		// Only the last extension is replaced: "song.wav" becomes "song.flac" and "a.b.mp4"
		// becomes "a.b.flac". A name with no dot just gains the extension.
		final File output = new File(folder, input.getName().replaceFirst("\\.[^.]*$", "") + "." + format.extension);
		// -y overwrites an earlier output of the same name, and -vn drops any video stream, so a
		// video input yields audio only.
		final List<String> args = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-i", input.getPath(), "-vn"));
		options.getArgs(args);
		args.add(output.getPath());
		final ProgressDialog progress = ProgressDialog.show(this, null, "Converting...");
		new Thread()
		{
			@Override
			public void run()
			{
				boolean converted;
				try
				{
					// Only exit code 0 counts as success. ffmpeg's combined output goes to
					// ffmpeg.log in the cache folder, replaced on each run.
					converted = new ProcessBuilder(args).redirectErrorStream(true)
							.redirectOutput(new File(getCacheDir(), "ffmpeg.log")).start().waitFor() == 0;
				}
				catch (Exception e)
				{
					// A failure to start ffmpeg or an interrupted wait is reported as a failed
					// conversion.
					converted = false;
				}
				final boolean saved = converted;
				// The dialog, the toasts and startActivity are moved back to the main thread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						progress.dismiss();
						if (saved)
						{
							Toast.makeText(AudioConvertActivity.this, "Saved " + output.getPath(), Toast.LENGTH_LONG).show();
							// The list of converted files opens only after a successful
							// conversion.
							startActivity(new Intent(AudioConvertActivity.this, ConvertActivity.class));
						}
						else
							Toast.makeText(AudioConvertActivity.this, "Conversion failed", Toast.LENGTH_LONG).show();
					}
				});
			}
		}.start();
	}
}
