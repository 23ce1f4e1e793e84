/*
 * Binds a list of image addresses to grid cells of a RecyclerView and opens PhotoViewerActivity
 * when a cell is tapped. Each address is expanded by QiNiuUtil.toFullUrl and loaded through Glide
 * into the cell's ImageView. A tap passes the tapped address, the whole list and the index. The
 * adapter keeps the caller's list object rather than a copy, so edits the caller makes to that
 * list show here once the adapter is notified.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.PhotoViewerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {


    private Context context;//应用上下文
    private LayoutInflater inflater;//布局打气筒
    /**
     * Starts as an empty list so getItemCount returns 0 when the constructor receives null.
     */
    private List<String> imageUrls = new ArrayList<>();//图片地址列表

    public GridImageAdapter(Context ctx, List<String> urls) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        //此处不要进行新建集合，否则会影响数据的同步
        if (urls != null) {
            // Keeps the same list reference, because a copy would stop the adapter from seeing
            // later edits the caller makes to the list.
            imageUrls = urls;
        }
    }

    /**
     * Returns the live backing list, so edits made through it change what the adapter shows.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindImageHolder(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears the holder's previous Glide target first, so a recycled cell does not get a late
     * image from the row it showed before.
     */
    public void bindImageHolder(final ViewHolder holder, final int position) {
        String uri = imageUrls.get(position);
        if (holder.target != null) {
            Glide.with(context).clear(holder.target);
        }
        // The returned target is stored on the holder so that the next bind of this holder can
        // cancel it.
        holder.target = Glide.with(context)
                .load(QiNiuUtil.toFullUrl(uri))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        showImage(drawable, transition);
                    }

                    public void showImage(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        holder.imageView.setImageDrawable(drawable);
                    }
                });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uri", imageUrls.get(position));
                // Passes the whole list as a Serializable, so the list given to the constructor
                // must be an ArrayList for this cast to succeed.
                bundle.putSerializable("urls", (ArrayList<String>) imageUrls);
                bundle.putInt("position", position);
                Intent intent = new Intent(context, PhotoViewerActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * RecyclerView的ViewHolder类，负责缓存每个条目的界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;//图片显示控件

        TextView nameView;//图片名称显示控件

        /**
         * Target of the load most recently started for this holder, and null until the first bind.
         */
        SimpleTarget<Drawable> target;//当前图片加载目标

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);

        }

    }
}
