/*
 * Collects either general feedback with up to three photos or a complaint about one item, and
 * submits it through FeedbackPresenter. The mode is fixed at launch: an intent carrying a "type"
 * extra, as complaint() sets, hides the photo grid in initData. onClick later tells the two modes
 * apart only by whether that grid is visible. Photos come from the camera or album through
 * onActivityResult and live in MyAdapter, whose list keeps a null entry as a trailing add tile
 * until three photos are held. The presenter reports back through success and loading changes,
 * which close the screen or toggle the loading dialog.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.PickPhotoItem;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lib.common.app.CaptureAndCropManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.FileUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.InputMethodUtil;
import lib.common.utils.ToastUtil;

public class FeedbackActivity extends LoadingDialogActivity implements TextWatcher, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Caps the photo grid: MyAdapter drops the add tile once this many photos are held, and the
     * counter text uses it as the denominator.
     */
    private static final int MAX_PHOTO_NUM = 3;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;

    @BindViewModel
    FeedbackPresenter presenter;

    /**
     * Owns the photo list, in which a null entry stands for the add tile, not a photo.
     */
    private MyAdapter adapter;

    /**
     * 投诉
     *
     * @param id 投诉信息的id
     */
    public static void complaint(Context context, String id) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // An empty string still counts as present, because initData only checks that "type" is
        // non-null to switch into complaint mode.
        intent.putExtra("type", "");
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvPhotoNum.setText(getString(R.string.upload_photo_num, 0, MAX_PHOTO_NUM));
        etContent.addTextChangedListener(this);
        initPhotoGrid();
    }

    private void initPhotoGrid() {
        adapter = new MyAdapter();
        // Seeds the list with the add tile so an empty grid still offers a way to pick photos;
        // refreshPhotoCount keeps the tile last afterwards.
        adapter.getDatas().add(null);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        getLifecycle().addObserver(presenter);

        // A launch without a "type" extra keeps the grid visible and works in feedback mode.
        if (null != getIntent().getStringExtra("type")) {//投诉
            tvPhotoNum.setVisibility(View.INVISIBLE);
            // onClick treats any visibility other than VISIBLE as complaint mode, so this line is
            // what routes the later submission to the complaint request.
            rvList.setVisibility(View.GONE);

            etContent.setHint("* 请在此写下您的投诉内容");
        }
    }

    @OnChange
    void onSubmitSuccess(Boolean success) {
        ToastUtil.showCustomShort("提交成功");
        InputMethodUtil.hideSoftInput(etContent);
        finish();
    }

    @Override
    @OnChange
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Uses the same mode test as initData: a visible grid means feedback with photos, anything
        // else means a complaint.
        boolean hasPhoto = rvList.getVisibility() == View.VISIBLE;
        String content = etContent.getText().toString().trim();

        // Text that is empty or only whitespace after trimming is rejected with a message that
        // fits the mode, before anything is sent.
        if (content.isEmpty()) {
            if (hasPhoto) {
                ToastUtil.showCustomShort("请输入反馈信息");
            } else {
                ToastUtil.showCustomShort("请输入投诉内容");
            }

            return;
        }

        if (!hasPhoto) {//投诉
            // The loading dialog is made non-dismissable, so the user cannot back out of it while
            // the request is in flight.
            setLoadingCancelable(false);
            setLoadingCanceledOnTouchOutside(false);

            presenter.submitComplaint(UserManager.getInstance().getAccessToken(), getIntent().getStringExtra("id"), content);
        } else {
            // A count of 1 means only the add tile is present, so feedback needs at least one
            // photo. With three photos there is no tile and the count is 3.
            if (adapter.getItemCount() == 1) {
                ToastUtil.showCustomShort("请添加要上传的图片");
                return;
            }

            List<File> fileList = new ArrayList<>();

            // Skips the null add tile and any item whose file is null, so only real photo files
            // are uploaded.
            for (PickPhotoItem item : adapter.getDatas()) {
                if (item != null && item.getFile() != null) {
                    fileList.add(item.getFile());
                }
            }

            setLoadingCancelable(false);
            setLoadingCanceledOnTouchOutside(false);

            presenter.submitWithPhotos(UserManager.getInstance().getAccessToken(), content, fileList);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only the add tile (null) reacts to a tap. Taps on photos do nothing here, and deletion
        // goes through the delete icon bound in MyAdapter.convert.
        PickPhotoItem item = adapter.getDatas().get(position);

        if (item == null) {//点击添加图片
            XPopup.get(this).asCustom(new BottomPopupView(this) {
                @Override
                protected int getImplLayoutId() {
                    return R.layout.dlg_pic_choose;
                }

                @Override
                protected void onCreate() {
                    super.onCreate();

                    findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
                    findViewById(R.id.tv_shooting).setOnClickListener(this::onShootingClick);
                    findViewById(R.id.tv_from_galley).setOnClickListener(this::onGalleryClick);
                }

                private void onCancelClick(View view) {
                    dismiss();
                }

                private void onShootingClick(View view) {
                    dismiss();
                    // Request code 200 must match the camera case in onActivityResult.
                    CaptureAndCropManager.openCamera(FeedbackActivity.this, 200);
                }

                private void onGalleryClick(View view) {
                    dismiss();
                    // Request code 400 must match the album case in onActivityResult.
                    CaptureAndCropManager.openAlbum(FeedbackActivity.this, 400);
                }
            }).show();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so the grid only changes after a completed
        // pick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case 200:
                    PickPhotoItem itemCamera = new PickPhotoItem();
                    // The captured file is read from CaptureAndCropManager; this case does not
                    // inspect the result intent.
                    itemCamera.setFile(CaptureAndCropManager.getCapturedFile());

                    adapter.getDatas().add(itemCamera);
                    adapter.refreshPhotoCount();

                    break;
                //相册
                case 400:
                    // An album result without a content Uri adds nothing.
                    if (data == null || data.getData() == null) {
                        return;
                    }

                    // Resolves the content Uri to a file path, so the album photo is held as a
                    // File just like the camera photo.
                    String path = FileUtil.getPathFromUri(context, data.getData());
                    PickPhotoItem itemGallery = new PickPhotoItem();
                    itemGallery.setFile(new File(path));

                    adapter.getDatas().add(itemGallery);
                    // Both cases append after the add tile; refreshPhotoCount then moves the tile
                    // back to the end, or drops it once the cap is reached.
                    adapter.refreshPhotoCount();

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the EditText it was registered on as a text watcher in
        // initView.
        etContent.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit and shows the current input length as "n/200", for example
        // "12/200" after twelve characters.
        tvContentLength.setText(String.format(Locale.getDefault(), "%d/200", etContent.length()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Adapter for the photo grid, backed by a LinkedList of PickPhotoItem in which null is the add
     * tile.
     */
    private class MyAdapter extends CommonAdapter<PickPhotoItem> {

        MyAdapter() {
            super(FeedbackActivity.this, R.layout.layout_live_photo_item, new LinkedList<>());
        }

        /**
         * Called after every add or delete to restore the tile rule and refresh the counter. For
         * example, [null] plus one photo gives [null, p1]. The count 2 is not above 3, so the null
         * is removed and added again, giving [p1, null] and "1/3". For [p1, p2, null, p3] the
         * count 4 exceeds 3, so the null is removed, leaving three photos and "3/3".
         */
        void refreshPhotoCount() {
            if (getItemCount() > MAX_PHOTO_NUM) {
                // remove(null) calls the Object overload, so it removes the first null entry
                // rather than an entry at an index.
                getDatas().remove(null);

                tvPhotoNum.setText(getString(R.string.upload_photo_num, MAX_PHOTO_NUM, MAX_PHOTO_NUM));
            } else {
                getDatas().remove(null);
                getDatas().add(null);

                // Subtracting one leaves out the add tile that was just appended.
                tvPhotoNum.setText(getString(R.string.upload_photo_num, getItemCount() - 1, MAX_PHOTO_NUM));
            }

            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, PickPhotoItem item, int position) {
            View ivDelete = holder.getView(R.id.iv_del);
            ImageView ivPhoto = holder.getView(R.id.iv_photo);

            if (item == null) {
                ivPhoto.setImageResource(R.mipmap.pic_mine_add);
                ivDelete.setVisibility(View.INVISIBLE);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(FeedbackActivity.this, item.getFile(), ivPhoto);
            }

            // The adapter position is stored on the delete icon so removePhoto knows which entry
            // to drop. The add tile's icon is invisible and so cannot receive taps.
            ivDelete.setTag(position);
            ivDelete.setOnClickListener(this::removePhoto);
        }

        private void removePhoto(View v) {
            int position = (int) v.getTag();

            // remove(int) drops the entry by index here. For example, deleting index 1 of [p1, p2,
            // p3] leaves [p1, p3], which refreshPhotoCount turns into [p1, p3, null] with "2/3".
            adapter.getDatas().remove(position);
            adapter.refreshPhotoCount();
        }
    }
}
