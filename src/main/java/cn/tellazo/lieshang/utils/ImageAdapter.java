/*
 * Supplies list rows that each show one remote image scaled to the screen width minus 46dp,
 * keeping the image's aspect ratio. The list comes from setItems and is kept by reference. Before
 * setItems the count is 0. Each row's ImageView stores its running Glide target as a tag, so a
 * reused row cancels the old load before starting the new one.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellazo.lieshang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public String getUrl(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root layout params in adapter_img_layout are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_img_layout, null);
        }
        String url = getUrl(position);
        ImageView imageView = convertView.findViewById(R.id.iv_img);
        // The tag keyed by R.id.iv_img holds the Glide target last started for this ImageView.
        Object previous = imageView.getTag(R.id.iv_img);
        if (previous instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) previous);
        }
        imageView.setTag(R.id.iv_img, Glide.with(context)
                .load(QiNiuUtil.toFullUrl(url))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        showImage(drawable, transition);
                    }

                    public void showImage(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        //回调结束后显示图片
                        int srcWidth = drawable.getIntrinsicWidth();
                        int srcHeight = drawable.getIntrinsicHeight();
                        // Example: a 1080px screen at density 3 loses 138px for 46dp, giving
                        // 942px. A 600x400 image then scales by 942/600 = 1.57 to a height of
                        // 628px.
                        int targetWidth = SizeUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 46);//计算目标宽度
                        double v = 1.0 * targetWidth / srcWidth;//计算宽的缩放比例
                        int targetHeight = (int) (v * srcHeight);//计算目标高度

                        // The cast needs the ImageView's parent in adapter_img_layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();//重新设置控件宽高
                        lp.width = targetWidth;
                        lp.height = targetHeight;
                        imageView.setLayoutParams(lp);

                        imageView.setImageDrawable(drawable);
                    }
                }));


        return convertView;
    }
}
