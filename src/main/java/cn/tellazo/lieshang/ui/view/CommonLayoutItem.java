/*
 * A frame layout that inflates a fixed item layout into itself and binds it with ButterKnife at
 * construction. It also obtains its styled attributes and recycles them straight away.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.tellazo.lieshang.R;

public class CommonLayoutItem extends FrameLayout {
    public CommonLayoutItem(@NonNull Context context) {
        this(context, null);
    }

    public CommonLayoutItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so inflation happens exactly once per instance.
     */
    public CommonLayoutItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflation comes first, so the bound views exist before any attribute handling.
        inflateAndBind();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLayoutItem);
        // A TypedArray must be recycled after use so it returns to the shared pool.
        typedArray.recycle();
    }

    private void inflateAndBind() {
        // With this view as the root, the inflated children are attached directly to it, and the
        // returned view is the root itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_item, this);
        ButterKnife.bind(view, this);
    }
}
