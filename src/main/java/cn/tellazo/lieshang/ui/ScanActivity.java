/*
 * Shows a camera QR scanner and hands the decoded text back to the caller as an activity result.
 * CaptureHelper is created in initView over the bound surface and viewfinder views, runs the live
 * scan, and receives the activity's resume, pause, destroy and touch events. A decoded code
 * arrives in onResultCallback, which returns it under the extra "data" with RESULT_OK and
 * finishes. The album option instead picks an image, pauses the camera and decodes the file, then
 * either finishes the same way or resumes scanning.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;

import io.reactivex.functions.Consumer;

import lib.common.ui.BaseActivity;
import lib.common.utils.FileUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class ScanActivity extends BaseActivity implements OnCaptureCallback {
    /**
     * Request code for the gallery pick; onActivityResult does not compare requestCode against it.
     */
    public static final int REQUEST_CODE_CHOOSE_ALBUM = 17;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.tv_choose_from_album)
    TextView tvChooseFromAlbum;
    private CaptureHelper captureHelper;

    /**
     * With a null consumer the scanner starts with no result delivery. Otherwise AvoidOnResult
     * starts it for a result, and only RESULT_OK results, which carry the "data" extra set in
     * onResultCallback, reach next.
     */
    public static void startActivity(Activity context, Consumer<? super ActivityResultInfo> next) {
        Intent intent = new Intent(context, ScanActivity.class);
        if (next == null) {
            context.startActivity(intent);
        } else {
            new AvoidOnResult(context).startForResult(intent).filter(info -> isResultOk(info)).subscribe(next);
        }

    }

    /**
     * Declared with throws Exception to match the RxJava filter predicate it is used as.
     */
    private static boolean isResultOk(ActivityResultInfo info) throws Exception {
        return info.getResultCode() == RESULT_OK;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Needs the bound surfaceView and viewfinderView; onCreate must follow
        // setOnCaptureCallback so decoded results reach this activity.
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        captureHelper.setOnCaptureCallback(this);
        captureHelper.onCreate();
    }

    @OnClick(R.id.tv_choose_from_album)
    public void chooseImageFromAlbum() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, REQUEST_CODE_CHOOSE_ALBUM);
    }

    @Override
    public boolean onResultCallback(String result) { // 结果回调
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }


    @Override
    public void onResume() {
        super.onResume();
        // These lifecycle hooks check isInitialized but not null, so they rely on initView having
        // created captureHelper; onTouchEvent also checks for null.
        if (captureHelper.isInitialized()){
            captureHelper.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureHelper.isInitialized()){
            captureHelper.onPause();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captureHelper.isInitialized()){
            captureHelper.onDestroy();
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (captureHelper!=null&&captureHelper.isInitialized()) {
            captureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result that has data is handled as a picked image, whatever its request code.
        if (resultCode == RESULT_OK && data != null) {
            if (captureHelper.isInitialized()){
                // The live preview is paused while the picked file is decoded, so live decoding
                // does not run alongside the file decode.
                captureHelper.onPause();
            }
            String imgPath = FileUtil.getPathFromUri(this, data.getData());
            // If the path is empty, decoding is skipped with no toast, and the preview paused
            // above is not resumed here.
            if (!TextUtils.isEmpty(imgPath)) {
                // 解析图片中的二维码
                String result = CodeUtils.parseCode(imgPath);
                if (!TextUtils.isEmpty(result)) {
                    // Same exit as a live scan: the text is returned and the activity finishes.
                    onResultCallback(result);
                } else {
                    ToastUtil.showCustomShort("未发现二维码");
                    if (captureHelper.isInitialized()){
                        // The preview resumes only when the picked image held no code.
                        captureHelper.onResume();
                    }

                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
