/*
 * A bottom dialog with a NumberPicker over a list of strings given by setTextList. Confirm passes
 * the selected text and its index to OnTextPickListener, whose return value decides whether the
 * dialog closes. With no listener or an empty list, confirm simply closes. setDefaultPosition is
 * remembered, so a list set later applies it again.
 */
package com.telsaza.yqtb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.telsaza.yqtb.R;
import com.telsaza.yqtb.databinding.DialogTextPickerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker over one wheel of texts. Java accessors so callers may use both property and setter syntax.
 */
public class TextPickerDialog extends Dialog {
    private final DialogTextPickerBinding binding;
    private final NumberPicker picker;
    private String titleText = "";
    private List<String> textList = new ArrayList<>();
    private int defaultPosition;
    private OnTextPickListener textPickListener;

    public TextPickerDialog(@NonNull Context context) {
        super(context, R.style.Bottom_Dialog);
        binding = DialogTextPickerBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        binding.textPicker.addView(picker);
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            int position = picker.getValue();
            // The empty check comes first, so textList.get is never reached on an empty list.
            if (textList.isEmpty() || textPickListener == null
                    || textPickListener.onText(textList.get(position), position)) {
                dismiss();
            }
        });
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        binding.titleTextView.setText(titleText);
    }

    public List<String> getTextList() {
        return textList;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
        // Clearing the old labels first means they never sit against a range of a different size
        // while the bounds change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0, a single blank slot.
        picker.setMaxValue(Math.max(textList.size() - 1, 0));
        if (!textList.isEmpty()) {
            picker.setDisplayedValues(textList.toArray(new String[0]));
        }
        // Wrapping is off, so NumberPicker clamps a default beyond the list to its last index.
        picker.setValue(defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        picker.setValue(position);
    }

    public void setTextPickListener(OnTextPickListener listener) {
        textPickListener = listener;
    }
}
