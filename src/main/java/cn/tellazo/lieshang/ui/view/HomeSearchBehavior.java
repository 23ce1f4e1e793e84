/*
 * Fades in a header's background as the RecyclerView below it scrolls up inside a
 * CoordinatorLayout. The first dependency change records the gap between the list's top and the
 * header's bottom as the full range. Each change after that maps the remaining gap to an alpha:
 * the full gap gives 0, and no gap gives 255.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HomeSearchBehavior extends CoordinatorLayout.Behavior<View>{
    private float scrollRange;
    public HomeSearchBehavior() {
    }

    public HomeSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Captured only while scrollRange is still 0, so the range comes from the layout at the
        // first callback.
        if (scrollRange == 0){
            scrollRange = (dependency.getY() - child.getHeight());
        }
        float y = dependency.getY()-child.getHeight();
        // Clamped at 0, so overlap past the header keeps alpha at 255. Example: range 300 and gap
        // 150 give 1 - 0.5 = 0.5, and alpha (int) 127.5 = 127.
        if (y < 0){ y = 0; }
        float percentage = y / scrollRange;
        percentage = 1-percentage;
        child.getBackground().setAlpha((int) (255 * percentage));
        return true;
    }
}
