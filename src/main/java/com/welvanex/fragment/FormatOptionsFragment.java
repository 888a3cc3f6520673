/*
 * Base for option screens that differ by output format: a factory picks the concrete fragment for
 * a FileFormat, and each subclass implements the three abstract hooks.
 */
package com.welvanex.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.welvanex.main.AudioConvertActivity;

import java.util.List;

public abstract class FormatOptionsFragment extends Fragment
{
	public abstract void setSelfRestore();
	public abstract void getArgs(List<String> args);
	public abstract void saveState(Bundle savedInstanceState);
	
	public static FormatOptionsFragment newInstance(AudioConvertActivity.FileFormat format, Bundle savedInstanceState)
	{
		FormatOptionsFragment s = null;
		switch (format)
		{
		case FLAC:
			s = new FlacOptionsFragment();
			break;
			
		case LAME_MP3:
			s = new LameMp3OptionsFragment();
			break;
			
		case VORBIS_OGG:
			s = new VorbisOggOptionsFragment();
			break;
			
		case PCM_WAVE:
			s = new PcmWavOptionsFragment();
			break;
			
		case WAVPACK:
			s = new WavpackOptionsFragment();
			break;
		}
		
		// The saved state bundle becomes the new fragment's arguments, so a subclass can read it
		// through getArguments once it has been created.
		s.setArguments(savedInstanceState);

		return s;		
	}	
}
