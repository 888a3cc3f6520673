/*
 * Offers libvorbis's -q:a from 0 to 10, starting at index 5, which is quality "5".
 */
package com.welvanex.fragment;

/**
 * Vorbis Ogg: the quality, 0 to 10.
 */
public class VorbisOggOptionsFragment extends ChoiceOptionsFragment
{
	public VorbisOggOptionsFragment()
	{
		super("libvorbis", "-q:a", new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, 5);
	}
}
