/*
 * A text view styled as a button entirely in code. Every constructor leads to the three-argument
 * one, which sets a selector background, makes the view clickable and focusable, and centers white
 * text with a fixed size and vertical padding. Because of this, the view needs no XML style.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import cn.tellazo.lieshang.R;

public class CommonBgBtn extends AppCompatTextView {
    public CommonBgBtn(Context context){
        this(context,null);
    }
    
    public CommonBgBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CommonBgBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        setBackground(context.getDrawable(R.drawable.common_bg_btn_selector));
        // Clickable and focusable let the selector background react to pressed and focused states.
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);
        // The dimension is already converted to pixels, so it is applied as PX. Passing it as SP
        // would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,  context.getResources().getDimensionPixelOffset(R.dimen.sp_16));
        setTextColor(Color.WHITE);
        setPadding(0,context.getResources().getDimensionPixelSize(R.dimen.dp_12),0, context.getResources().getDimensionPixelSize(R.dimen.dp_12));
    }
}
