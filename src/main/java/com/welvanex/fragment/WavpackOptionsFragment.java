/*
 * Offers wavpack's -compression_level from 0 to 8, starting at index 1, which is "1".
 */
package com.welvanex.fragment;

/**
 * WavPack: the compression level, 0 to 8.
 */
public class WavpackOptionsFragment extends ChoiceOptionsFragment
{
	public WavpackOptionsFragment()
	{
		super("wavpack", "-compression_level", new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8"}, 1);
	}
}
