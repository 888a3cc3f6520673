package com.welvanex.fragment;

/**
 * LAME MP3: the bit rate.
 */
public class LameMp3OptionsFragment extends ChoiceOptionsFragment
{
	public LameMp3OptionsFragment()
	{
		// Default index 1 selects "192k"; index 3 gives "320k".
		super("libmp3lame", "-b:a", new String[] {"128k", "192k", "256k", "320k"}, 1);
	}
}
