/*
 * A titleless dialog whose view tree is built entirely in code: a row of two pickers sits over a
 * row of two buttons. The year picker's value is the calendar year itself, so it can go straight
 * to onSure. The month picker's value is an index that shows a label. show(year, month) positions
 * both pickers before the dialog appears. Each button asks the optional listener first and
 * dismisses only when that listener is absent or returns false.
 */
package com.selnelix.pdbusconverge.homepage.home.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Dialog picking a year (the last ten up to the next one) and a month. The listener gets the month
 * 0-based; the dialog closes unless the listener returns true.
 */
public class SelectDateDialog extends Dialog {

    /**
     * Its range is fixed once, from the year read when the dialog is built, so a dialog kept
     * across New Year keeps the old range.
     */
    private NumberPicker yearPicker;
    /**
     * Its values run 0 to 11. Each value is shown through its label, so the chosen value is the
     * month minus one.
     */
    private NumberPicker monthPicker;
    /**
     * May stay null; both buttons then simply dismiss.
     */
    private OnClickListener onClickListener;

    public SelectDateDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView adds content, which is
        // why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = new NumberPicker(context);
        // With thisYear Y the picker spans Y-10 to Y+1, twelve choices.
        yearPicker.setMinValue(thisYear - 10);
        yearPicker.setMaxValue(thisYear + 1);
        monthPicker = new NumberPicker(context);
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            // Index i gets the label i+1 followed by 月, so value 0 shows 1月 and value 11 shows
            // 12月.
            months[i] = (i + 1) + "月";
        }
        monthPicker.setMinValue(0);
        // Min 0 and max 11 give exactly twelve values, matching the twelve labels that
        // setDisplayedValues needs.
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setDisplayedValues(months);

        LinearLayout pickers = new LinearLayout(context);
        // Zero width with weight 1 splits the row into two equal halves; the button row below uses
        // the same split.
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null || !onClickListener.onCancel()) {
                    dismiss();
                }
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null
                        || !onClickListener.onSure(yearPicker.getValue(), monthPicker.getValue())) {
                    dismiss();
                }
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        // Vertical, so the pickers sit above the buttons.
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Opens the dialog on the given year and 0-based month.
     */
    public void show(int year, int month) {
        // Set before show() so the dialog opens on the given values. The month must be 0-based,
        // e.g. 4 for 5月.
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        show();
    }

    /**
     * Return true to keep the dialog open.
     */
    public interface OnClickListener {
        boolean onSure(int year, int month);

        boolean onCancel();
    }
}
