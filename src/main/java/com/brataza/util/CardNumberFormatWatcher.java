/*
 * Formats a card number in an EditText as groups of four digits separated by spaces.
 * beforeTextChanged counts the spaces in the old text. onTextChanged copies the new text into
 * digits and decides whether to format. afterTextChanged strips the spaces, reinserts them, writes
 * the text back and moves the cursor right by any spaces gained.
 */
package com.brataza.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberFormatWatcher implements TextWatcher {

	int lastLength = 0;

	int currentLength = 0;

	boolean needsFormat = false;

	int cursorPosition = 0;

	private char[] chars;

	private StringBuffer digits = new StringBuffer();

	private EditText editText;
	
	int spaceCount = 0;

	public CardNumberFormatWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (needsFormat) {
			cursorPosition = editText.getSelectionEnd();
			
			int index = 0;
			while (index < digits.length()) {
				if (digits.charAt(index)==' ') {
					digits.deleteCharAt(index);
					continue;
				}
				index++;
			}

			// group the digits in blocks of four separated by spaces
			int newSpaceCount = 0;
			for(int i = 0; i < digits.length(); i++)
			{
				// The positions are checked against the growing buffer, so each inserted space
				// shifts the next block. For example, "12345678" gains a space at 4 and becomes
				// "1234 5678", and the loop ends before reaching 9.
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					digits.insert(i, ' ');
					newSpaceCount++;
				}
			}
			
			// The cursor moves only when spaces were added. When text is deleted and spaces are
			// lost, it stays where the edit left it.
			if(newSpaceCount > spaceCount)
			{
				cursorPosition = cursorPosition + (newSpaceCount - spaceCount);
			}
			
			chars = new char[digits.length()];
			digits.getChars(0, digits.length(), chars, 0);
			String formatted = digits.toString();
			
            if (cursorPosition > formatted.length()) {
                cursorPosition = formatted.length();
            }else if(cursorPosition < 0){
                cursorPosition = 0;
            }
            
			// setText calls this watcher again while needsFormat is still true. That nested call
			// is stopped by the check in onTextChanged.
			editText.setText(formatted);
			Selection.setSelection(editText.getText(), cursorPosition);
			needsFormat = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastLength = s.length();
		
		if (digits.length() > 0)
			digits.delete(0, digits.length());
		
		spaceCount = 0;
		for(int i = 0; i < s.length(); i++)
		{
			if(s.charAt(i) == ' ')
				spaceCount++;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		
		digits.append(s.toString());
		
		// Only text of four or more characters whose length changed is formatted. During the
		// nested call from setText, needsFormat is already true, so the else branch clears it and
		// the nested afterTextChanged does nothing.
		if (currentLength != lastLength && currentLength > 3 && !needsFormat) {
			needsFormat = true;
		} else {
			needsFormat = false;
		}
	}
}
