package com.welvanex.fragment;

import java.util.Collections;
import java.util.List;

/**
 * PCM WAV: the sample format, which names the codec itself.
 */
public class PcmWavOptionsFragment extends ChoiceOptionsFragment
{
	public PcmWavOptionsFragment()
	{
		super(null, null, new String[] {"16-bit", "24-bit", "32-bit float"}, 0);
	}

	@Override
	public void getArgs(List<String> args)
	{
		// This table must stay in step with the choices: position 2 gives pcm_f32le.
		Collections.addAll(args, "-codec:a", new String[] {"pcm_s16le", "pcm_s24le", "pcm_f32le"}[spinner.getSelectedItemPosition()]);
	}
}
