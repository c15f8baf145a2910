package com.galdarix.uhome.gaswaterheater.mvvm.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the text of an EditText back to at most maxLen characters as it is typed or pasted.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int mMaxLen;
    private final EditText mEditText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        mMaxLen = maxLen;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Editable editable = mEditText.getText();
        // Deleting the surplus calls this watcher again, then with the length already at the max.
        if (editable.length() > mMaxLen) {
            editable.delete(mMaxLen, editable.length());
        }
    }
}
