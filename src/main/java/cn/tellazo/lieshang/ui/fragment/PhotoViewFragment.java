/*
 * Shows one remote image full screen in a zoomable PhotoView and can save it to external storage
 * as a PNG. newInstance stores the URL in the arguments, and initView reads it back into imageUrl.
 * initData loads the full URL through Glide, shows the drawable and keeps a bitmap copy of it in
 * the bitmap field. A tap posts PhotoViewBackEvent on the default EventBus. savePic writes that
 * bitmap into a "lieshang" folder; before the image has loaded, the field is still null and
 * nothing is written.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.event.PhotoViewBackEvent;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;

import lib.common.ui.BaseFragment;
import lib.common.utils.LogUtil;
import lib.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.photo_view)
    PhotoView photoView;
    /**
     * Value passed to QiNiuUtil.toFullUrl; a null or empty value leaves the fragment blank.
     */
    private String imageUrl;
    /**
     * Set only once Glide delivers the image, so it stays null until then and savePic cannot save
     * anything before that point.
     */
    private Bitmap bitmap;

    /**
     * The URL goes under the "url" key, which initView reads back.
     */
    public static PhotoViewFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        PhotoViewFragment fragment = new PhotoViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrl = arguments.getString("url");
        }
    }

    @Override
    protected void initData() {
        // This return comes before the tap listener is set, so with no URL a tap posts no
        // PhotoViewBackEvent.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        Glide.with(this)
                .load(QiNiuUtil.toFullUrl(imageUrl))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        photoView.setImageDrawable(resource);
                         // A bitmap copy is kept because saving needs a Bitmap to compress, not a
                         // Drawable.
                         bitmap = drawableToBitmap(resource);
                    }
                });

        photoView.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
    }

    /**
     * Static because it uses no fragment state; whatever handles PhotoViewBackEvent decides what
     * to close.
     */
    private static void onPhotoTap(View view, float x, float y) {
        EventBus.getDefault().post(new PhotoViewBackEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_viewer;
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. A non-opaque drawable gets
     * ARGB_8888 (4 bytes per pixel) and an opaque one gets RGB_565 (2 bytes, no alpha), so a
     * 1080x1920 image takes 8,294,400 or 4,147,200 bytes. A drawable with no intrinsic size
     * reports -1, which createBitmap rejects with an exception.
     */
    public  Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap
                (drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable draws into an empty rectangle and the bitmap stays blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void savePic() {


        File sdCardDir = Environment.getExternalStorageDirectory();
        File appDir = new File(sdCardDir, "lieshang");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".png", so each save creates a
        // new file unless two saves land in the same millisecond.
        String path = appDir.getPath() + File.separator + System.currentTimeMillis()+".png";
        LogUtil.debug("tag","*****path = " +path);
        saveBitmapAsImage(bitmap,path);

    }

    /**
     * @param bitmap  需要保存的bitmap
     * @param path 图片的保存路径
     */
    public void saveBitmapAsImage(Bitmap bitmap, String path) {
        // A null bitmap only logs and returns: no file, no toast.
        if (bitmap != null) {
            System.out.println("bitmap got!");
        } else {
            System.out.println("bitmap is NULL!");
            return;
        }
        try {

            // The parent folder is taken up to the last "/"; a path with no "/" makes substring
            // throw, which the catch turns into the failure toast.
            File dir = new File(path.substring(0, path.lastIndexOf("/")));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out;
            out = new FileOutputStream(path);
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the media scan is requested, so the scanner sees the
            // finished file.
            out.close();
            System.out.println("file" + path + "output done.");
            //最后通知图库更新
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            ToastUtil.showCustomShort("保存成功");
        } catch (Exception e) {
            // Any failure, including one from the broadcast after the file was written, shows the
            // failure toast.
            e.printStackTrace();
            ToastUtil.showCustomShort("保存失败");
        }
    }
}
