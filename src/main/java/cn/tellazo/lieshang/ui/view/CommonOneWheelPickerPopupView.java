/*
 * A bottom popup with a single wheel of string choices. The constructor stores the title, the
 * choices, the preselected value and the listener. onCreate fills the wheel after the layout
 * exists and turns it to the preselected value. Confirm closes the popup and reports the string at
 * the wheel's current position, while cancel only closes it.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.lieshang.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Arrays;
import java.util.List;

public class CommonOneWheelPickerPopupView extends BottomPopupView {
    private String title;
    private List<String> items;
    private String selectedValue;

    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public CommonOneWheelPickerPopupView(@NonNull Context context, String title, List<String> items, String selectedValue, OnConfirmListener confirmListener) {
        super(context);
        this.selectedValue = selectedValue;
        this.items = items;
        this.title = title;
        setOnConfirmListener(confirmListener);
    }

    public CommonOneWheelPickerPopupView(@NonNull Context context, String title, String[] items, String selectedValue, OnConfirmListener confirmListener) {
        // Arrays.asList wraps the array in a fixed-size list, and the popup only reads from it.
        this(context, title, Arrays.asList(items), selectedValue, confirmListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Declared final so the confirm lambda can capture the wheel.
        final WheelPicker picker = findViewById(R.id.picker);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> this.onCancelClick(v));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> this.onConfirmClick(picker, v));

        picker.setData(items);

        // indexOf matches with equals. A value that is missing or null gives -1 and falls back to
        // the first item; for example, with items [a, b, c] and "d" selected, the wheel starts at
        // 0.
        int currentPosition = items.indexOf(selectedValue);
        if (currentPosition < 0) currentPosition = 0;
        picker.setSelectedItemPosition(currentPosition);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(WheelPicker picker, View v) {
        // The popup is dismissed before the callback runs, and a null listener simply means
        // nothing is reported.
        dismiss();
        if (null != confirmListener)
            confirmListener.onConfirm(picker.getData().get(picker.getCurrentItemPosition()).toString());
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain the ids picker, tv_cancel, tv_confirm and tv_title that onCreate
        // looks up.
        return R.layout.dlg_common_one_wheel_picker;
    }

    public interface OnConfirmListener {
        void onConfirm(String selectedValue);
    }
}
