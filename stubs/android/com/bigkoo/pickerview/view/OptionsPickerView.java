package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview, served by no registry): a dialog with the title, one
 * wheel (NumberPicker) per level of linked options, each level offering the options under the choice above it, and a
 * confirm button "确定" that reports the three positions to the listener. Called members only.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(builder.context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
            LinearLayout row = new LinearLayout(builder.context);
            for (int i = 0; i < 3; i++) {
                final int level = i;
                wheels[i] = new NumberPicker(builder.context);
                wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> fill(level + 1));
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
            Button confirm = new Button(builder.context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                builder.listener.onOptionsSelect(wheels[0].getValue(), Math.min(wheels[1].getValue(), count(1) - 1),
                        Math.min(wheels[2].getValue(), count(2) - 1), v);
            });
            root.addView(confirm);
            dialog = new Dialog(builder.context);
            dialog.setContentView(root);
            fill(0);
            wheels[0].setValue(Math.min(builder.option1, wheels[0].getMaxValue()));
            fill(1);
            wheels[1].setValue(Math.min(builder.option2, wheels[1].getMaxValue()));
            fill(2);
            wheels[2].setValue(Math.min(builder.option3, wheels[2].getMaxValue()));
        }
        dialog.show();
    }

    /** The options of one level under the current choices of the levels above it. */
    private List<?> level(int level) {
        if (level == 0) {
            return options1;
        }
        int first = Math.min(wheels[0].getValue(), options2.size() - 1);
        if (level == 1) {
            return options2.get(first);
        }
        List<List<T>> days = options3.get(first);
        return days.isEmpty() ? days : days.get(Math.min(wheels[1].getValue(), days.size() - 1));
    }

    private int count(int level) {
        return level(level).size();
    }

    /** Offers a level's options (and those of the levels below it) on their wheels. */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            List<?> items = level(i);
            String[] names = new String[Math.max(items.size(), 1)];
            names[0] = "";
            for (int j = 0; j < items.size(); j++) {
                names[j] = String.valueOf(items.get(j));
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(names.length - 1);
            wheels[i].setDisplayedValues(names);
        }
    }
}
