/*
 * Gives each format fragment one spinner of the encoder option's values. The fragment's view is
 * that spinner alone. Its position is saved by saveState and, once setSelfRestore has been called,
 * read back from the arguments when the view is built.
 */
package com.welvanex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Collections;
import java.util.List;

/**
 * What the five format fragments share: one spinner of choices for one encoder option, kept by
 * saveState and taken back from the arguments after setSelfRestore.
 */
public abstract class ChoiceOptionsFragment extends FormatOptionsFragment
{
	private final String codec;
	private final String option;
	private final String[] choices;
	private final int defaultChoice;
	private boolean selfRestore;
	Spinner spinner;

	ChoiceOptionsFragment(String codec, String option, String[] choices, int defaultChoice)
	{
		this.codec = codec;
		this.option = option;
		this.choices = choices;
		this.defaultChoice = defaultChoice;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		spinner = new Spinner(getActivity());
		spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, choices));
		// Without self-restore, or when the arguments lack this class's key, the spinner starts at
		// defaultChoice, which is an index into choices and not a value.
		spinner.setSelection(selfRestore ? getArguments().getInt(key(), defaultChoice) : defaultChoice);
		return spinner;
	}

	@Override
	public void setSelfRestore()
	{
		selfRestore = true;
	}

	@Override
	public void saveState(Bundle savedInstanceState)
	{
		savedInstanceState.putInt(key(), spinner.getSelectedItemPosition());
	}

	@Override
	public void getArgs(List<String> args)
	{
		// The selected text is passed as the option's value, so the Flac default adds "-codec:a
		// flac -compression_level 5".
		Collections.addAll(args, "-codec:a", codec, option, (String) spinner.getSelectedItem());
	}

	private String key()
	{
		// Keying by the subclass's simple name, such as "FlacOptionsFragment", keeps each format's
		// choice apart inside one shared Bundle.
		return getClass().getSimpleName();
	}
}
