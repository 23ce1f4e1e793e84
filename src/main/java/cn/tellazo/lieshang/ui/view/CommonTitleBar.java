/*
 * Builds a reusable top bar by inflating a fixed layout into itself, binding its child views, and
 * then applying XML attributes for the title, background, bottom line, and the left and right
 * slots. Static class-wide defaults for the background and text colours fill in wherever an
 * attribute is absent, so they must be set before a bar is inflated. A left or right slot becomes
 * visible when a text, image, background or drawable is given, and the content setters never hide
 * it again; only the visibility setters do. Tapping the left slot calls onBackPressed on a hosting
 * Activity until setLeftListener replaces that listener. The title width is recomputed on each
 * window focus change so the title stays centred between the two slots.
 */
package cn.tellazo.lieshang.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.lieshang.R;

public class CommonTitleBar extends FrameLayout {
    @BindView(R.id.tv_bar_title)
    AppCompatTextView tvBarTitle;
    @BindView(R.id.tv_bar_left_text)
    TextView tvBarLeftText;
    @BindView(R.id.iv_bar_left_img)
    ImageView ivBarLeftImg;
    @BindView(R.id.layout_bar_left)
    FrameLayout layoutBarLeft;
    @BindView(R.id.tv_bar_right_text)
    TextView tvBarRightText;
    @BindView(R.id.tv_bar_right_second_text)
    TextView tvBarRightSecondText;
    @BindView(R.id.iv_bar_right_img)
    ImageView ivBarRightImg;
    @BindView(R.id.layout_bar_right)
    FrameLayout layoutBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.layout_bar_root)
    LinearLayout layoutBarRoot;
    /**
     * Shared by every instance. When it is null and the XML omits barBg, construction throws, so
     * it must be set before the first bar inflates.
     */
    @DrawableRes
    private static Integer defBgRes;
    /**
     * Static fallback colours, read only inside applyAttributes, so changing them later does not
     * recolour bars that already exist; null means black.
     */
    private static Integer titleColor;
    private static Integer leftTextColor;
    private static Integer rightTextColor;
    private static Integer rightSecondTextColor;

    public static void setDefBgRes(@DrawableRes int defBgRes) {
        CommonTitleBar.defBgRes = defBgRes;
    }

    public static void setLeftTextColor(Integer leftTextColor) {
        CommonTitleBar.leftTextColor = leftTextColor;
    }

    public static void setTitleColor(Integer titleColor) {
        CommonTitleBar.titleColor = titleColor;
    }

    public static void setRightTextColor(Integer rightTextColor) {
        CommonTitleBar.rightTextColor = rightTextColor;
    }

    public CommonTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, and attributes are applied straight after the superclass
     * constructor, so the child views are bound before any public setter can run.
     */
    public CommonTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context ctx, AttributeSet attrs) {
        // Must come first, because every setter below dereferences a bound child view.
        bindViews();

        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        String title = typedArray.getString(R.styleable.CommonTitleBar_barTitle);
        setTitle(title);
        // An explicit barTitleColor wins, then the static titleColor, then black.
        setTitleTextColor(typedArray.getColor(R.styleable.CommonTitleBar_barTitleColor, titleColor == null ? Color.BLACK : titleColor));
        Drawable barBg = typedArray.getDrawable(R.styleable.CommonTitleBar_barBg);
        // The XML drawable wins, then defBgRes; with neither, the constructor fails with a
        // RuntimeException whose message asks for one of the two.
        if (barBg == null) {
            if (defBgRes == null) {
                throw new RuntimeException("必须设置setDefBgRes，或者在xml属性中设置barBg属性");
            }
            barBg = getResources().getDrawable(defBgRes);
            setBg(barBg);
        } else {
            setBg(barBg);
        }

        // Applied to the inner root layout, not to this FrameLayout; the default of 0 keeps the
        // root flush with the top.
        int marginTop = typedArray.getDimensionPixelSize(R.styleable.CommonTitleBar_barMarginTop, 0);
        setMarginTop(marginTop);

        boolean showLine = typedArray.getBoolean(R.styleable.CommonTitleBar_barLineShow, false);
        boolean titleBold = typedArray.getBoolean(R.styleable.CommonTitleBar_barTitleBold, false);

        setLineVisibility(showLine);
        setTitleBold(titleBold);


        String leftText = typedArray.getString(R.styleable.CommonTitleBar_barLeftText);
        Drawable leftBg = typedArray.getDrawable(R.styleable.CommonTitleBar_barLeftBg);
        Drawable leftDrawable = typedArray.getDrawable(R.styleable.CommonTitleBar_barLeftImg);
        // The ripple defaults to on for both slots unless the XML turns it off.
        boolean leftUseDefClickEffect = typedArray.getBoolean(R.styleable.CommonTitleBar_barLeftRipple, true);

        int leftTextColor = typedArray.getColor(R.styleable.CommonTitleBar_barLeftTextColor,
                CommonTitleBar.leftTextColor == null ? Color.BLACK : CommonTitleBar.leftTextColor);
        Drawable leftDrawableLeft = typedArray.getDrawable(R.styleable.CommonTitleBar_barLeftTextDrawableStart);

        // Text, background, image and start drawable each show the left slot only when they are
        // non-null, so an attribute left out of the XML leaves the slot as inflated.
        setLeftColor(leftTextColor);
        setLeftUseDefClickEffect(leftUseDefClickEffect);
        setLeftText(leftText);
        setLeftBg(leftBg);
        setLeftDrawable(leftDrawable);
        setLeftDrawableLeft(leftDrawableLeft);


        String rightText = typedArray.getString(R.styleable.CommonTitleBar_barRightText);
        String rightTwoText = typedArray.getString(R.styleable.CommonTitleBar_barRightSecondText);
        Drawable rightBg = typedArray.getDrawable(R.styleable.CommonTitleBar_barRightBg);
        Drawable rightDrawable = typedArray.getDrawable(R.styleable.CommonTitleBar_barRightImg);
        Drawable rightDrawableRight = typedArray.getDrawable(R.styleable.CommonTitleBar_barRightTextDrawableEnd);
        boolean rightUseDefClickEffect = typedArray.getBoolean(R.styleable.CommonTitleBar_barRightRipple, true);
        int rightTextColor = typedArray.getColor(R.styleable.CommonTitleBar_barRightTextColor,
                CommonTitleBar.rightTextColor == null ? Color.BLACK : CommonTitleBar.rightTextColor);
        int rightSecondTextColor = typedArray.getColor(R.styleable.CommonTitleBar_barRightSecondTextColor,
                CommonTitleBar.rightSecondTextColor == null ? Color.BLACK : CommonTitleBar.rightSecondTextColor);

        // The second right text shares the right slot's visibility: setting it also shows
        // layoutBarRight.
        setRightColor(rightTextColor);
        setRightSecondColor(rightSecondTextColor);


        setRightUseDefClickEffect(rightUseDefClickEffect);
        setRightText(rightText);
        setRightSecondText(rightTwoText);
        setRightBg(rightBg);
        setRightDrawable(rightDrawable);
        setRightDrawableRight(rightDrawableRight);
        // Recycled once every attribute is read, so no typedArray access may follow.
        typedArray.recycle();
        // Default back action, replaced by setLeftListener. Nothing happens when the context is
        // not itself an Activity, for example a ContextThemeWrapper around one.
        layoutBarLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.onBackPressed();
                }
            }
        });
    }

    private void setLineVisibility(boolean showLine) {
        viewBarLine.setVisibility(showLine ? VISIBLE : GONE);
    }

    private void setTitleBold(boolean bold) {
        // Uses fake bold on the paint rather than a bold typeface, so the current font is kept.
        tvBarTitle.getPaint().setFakeBoldText(bold);
    }

    private void setRightColor(int textColor) {
        tvBarRightText.setTextColor(textColor);
    }

    private void setRightSecondColor(int textColor) {
        tvBarRightSecondText.setTextColor(textColor);
    }

    private void setLeftColor(int textColor) {
        tvBarLeftText.setTextColor(textColor);
    }


    /**
     * Forces the slot clickable and focusable either way. true puts the theme's borderless
     * selectable background in front as a foreground; false removes any foreground.
     */
    public void setRightUseDefClickEffect(boolean useDefClickEffect) {
        layoutBarRight.setClickable(true);
        layoutBarRight.setFocusable(true);
        if (useDefClickEffect) {
            layoutBarRight.setForeground(getClickEffectDrawable());
        } else {
            layoutBarRight.setForeground(null);
        }

    }

    public void setLeftUseDefClickEffect(boolean useDefClickEffect) {
        layoutBarLeft.setClickable(true);
        layoutBarLeft.setFocusable(true);
        if (useDefClickEffect) {
            layoutBarLeft.setForeground(getClickEffectDrawable());
        } else {
            layoutBarLeft.setForeground(null);
        }
    }

    /**
     * Resolves selectableItemBackgroundBorderless from the current theme, then reads that
     * attribute again through the resolved resource id to get a Drawable.
     */
    private Drawable getClickEffectDrawable() {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray array = getContext().getTheme().obtainStyledAttributes(outValue.resourceId, attribute);
        return array.getDrawable(0);
    }

    public void setTitleTextColor(int color) {
        tvBarTitle.setTextColor(color);
    }

    public void setLeftListener(OnClickListener onClickListener) {
        layoutBarLeft.setOnClickListener(onClickListener);
    }

    public void setRightListener(OnClickListener onClickListener) {
        layoutBarRight.setOnClickListener(onClickListener);
    }

    /**
     * The second right text gets its own listener. Because it is clickable, taps on it are handled
     * there and do not reach the right slot's listener from setRightListener.
     */
    public void setRightSecondListener(OnClickListener onClickListener) {
        tvBarRightSecondText.setClickable(true);
        tvBarRightSecondText.setOnClickListener(onClickListener);
    }


    /**
     * Casts the root's LayoutParams to MarginLayoutParams and sets them back so the next layout
     * pass picks up the new top margin.
     */
    public void setMarginTop(int marginTop) {
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) layoutBarRoot.getLayoutParams();
        layoutParams.topMargin = marginTop;
        layoutBarRoot.setLayoutParams(layoutParams);
    }


    public void setLeftDrawableLeft(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        setLeftDrawableLeft(drawable);
    }

    /**
     * Always replaces the start compound drawable, so null clears it. Only a non-null drawable
     * makes the text and the left slot visible.
     */
    public void setLeftDrawableLeft(Drawable drawable) {
        tvBarLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if (drawable == null) {
            return;
        }
        tvBarLeftText.setVisibility(VISIBLE);
        layoutBarLeft.setVisibility(VISIBLE);
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            ivBarRightImg.setImageDrawable(drawable);
            ivBarRightImg.setVisibility(VISIBLE);
        }
    }

    /**
     * Same rule as the left version, on the end side: null clears the end drawable, and only a
     * non-null one shows the text and the right slot.
     */
    public void setRightDrawableRight(Drawable drawable) {
        tvBarRightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        if (drawable == null) {
            return;
        }
        tvBarRightText.setVisibility(VISIBLE);
        layoutBarRight.setVisibility(VISIBLE);
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            layoutBarLeft.setVisibility(VISIBLE);
            ivBarLeftImg.setImageDrawable(drawable);
            ivBarLeftImg.setVisibility(VISIBLE);
        }
    }

    /**
     * A null title is ignored, so the previous text stays.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvBarTitle.setText(title);
            tvBarTitle.setVisibility(VISIBLE);
        }
    }

    public void setTitle(@StringRes int title) {
        setTitle(getResources().getString(title));
    }

    public void setLeftText(String text) {
        if (text != null) {
            tvBarLeftText.setText(text);
            layoutBarLeft.setVisibility(VISIBLE);
            tvBarLeftText.setVisibility(VISIBLE);
        }
    }

    public void setRightText(String text) {
        if (text != null) {
            tvBarRightText.setText(text);
            tvBarRightText.setVisibility(VISIBLE);
            layoutBarRight.setVisibility(VISIBLE);
        }
    }

    public void setRightSecondText(String text) {
        if (text != null) {
            tvBarRightSecondText.setText(text);
            tvBarRightSecondText.setVisibility(VISIBLE);
            layoutBarRight.setVisibility(VISIBLE);
        }
    }

    public void setBg(Drawable bg) {
        if (bg != null) {
            layoutBarRoot.setBackground(bg);
        }
    }

    public void setLeftBg(Drawable bg) {
        if (bg != null) {
            layoutBarLeft.setBackground(bg);
            layoutBarLeft.setVisibility(VISIBLE);
        }
    }

    public void setLeftBg(@DrawableRes int bg) {
        setLeftBg(getResources().getDrawable(bg));
    }

    public void setRightBg(Drawable bg) {
        if (bg != null) {
            layoutBarRight.setBackground(bg);
            layoutBarRight.setVisibility(VISIBLE);
        }
    }

    private void bindViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_title_bar, this);
        ButterKnife.bind(rootView, this);
    }

    /**
     * Centres the title. It takes the wider of the two slot extents, each measured from its screen
     * edge, and makes the title the screen width minus twice that. Example: on a 1080 px screen,
     * the left slot ends at 150 and the right slot starts at 960 (extent 120), so the title
     * becomes 1080 - 2*150 = 780 px wide. The formula uses the full screen width, and it takes
     * effect on focus changes after both slots have been laid out.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int leftWidth = layoutBarLeft.getRight();
        int rightWidth = screenWidth - layoutBarRight.getLeft();
        int maxBarWidth = rightWidth > leftWidth ? rightWidth : leftWidth;
        ViewGroup.LayoutParams params = tvBarTitle.getLayoutParams();
        params.width = screenWidth - maxBarWidth * 2;
        tvBarTitle.setLayoutParams(params);
    }

    public TextView getTitle() {
        return tvBarTitle;
    }

    public TextView getLeftText() {
        return tvBarLeftText;
    }

    public TextView getRightText() {
        return tvBarRightText;
    }

    /**
     * The visibility setters are the only way to hide a slot again; the text and drawable setters
     * only ever show it.
     */
    public void setRightVisibility(int visibility) {
        layoutBarRight.setVisibility(visibility);
    }

    public void setRightSecondVisibility(int visibility) {
        tvBarRightSecondText.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        layoutBarLeft.setVisibility(visibility);
    }

    public void setLeftEnabled(boolean enabled) {
        layoutBarLeft.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        layoutBarRight.setEnabled(enabled);
    }

    public ViewGroup getLeftLayout() {
        return layoutBarLeft;
    }

    public ViewGroup getRightLayout() {
        return layoutBarRight;
    }

}
