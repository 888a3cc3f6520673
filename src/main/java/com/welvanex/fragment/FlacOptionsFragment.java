/*
 * Offers flac's -compression_level from 0 to 8, starting at index 5, which is "5".
 */
package com.welvanex.fragment;

/**
 * FLAC: the compression level, 0 to 8.
 */
public class FlacOptionsFragment extends ChoiceOptionsFragment
{
	public FlacOptionsFragment()
	{
		super("flac", "-compression_level", new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8"}, 5);
	}
}
