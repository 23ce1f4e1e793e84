// Replacement for the unserved zhy flowlayout: a FlowLayout filled from a TagAdapter; tapping a tag toggles
// its selected state, up to maxSelectCount tags (-1 = no limit, 0 = no selection).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The max_select XML attribute is not read here, unlike zhy's TagFlowLayout, so the limit can only
 * be set through setMaxSelectCount.
 */
public class TagFlowLayout extends FlowLayout {
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(this::onTagClick);
            addView(tag);
        }
    }

    private void onTagClick(View tag) {
        if (maxSelectCount == 0) return;
        if (!tag.isSelected() && maxSelectCount > 0) {
            int selected = 0;
            for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).isSelected()) selected++;
            if (selected >= maxSelectCount) {
                if (maxSelectCount != 1) return;
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
            }
        }
        tag.setSelected(!tag.isSelected());
    }
}
