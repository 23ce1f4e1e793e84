/*
 * Runs a chat screen whose messages live in one RecyclerView list, which starts from a fixed set
 * of local items rather than loaded data. The list is laid out in reverse, so index 0 sits at the
 * bottom. Sending text inserts a right-side item at index 0, and one second later a timer inserts
 * a left-side "Hello" item at index 0 as well. Each item class is matched to one of five view
 * delegates by instanceof, and the delegates make the head image open the company screen or the
 * base-info screen. A functions panel is toggled by its button and hidden whenever the soft
 * keyboard appears, and the sign-up entry opens a dialog.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.ChatDateTimeItem;
import cn.tellazo.lieshang.entity.ChatLeftImgItem;
import cn.tellazo.lieshang.entity.ChatLeftTextItem;
import cn.tellazo.lieshang.entity.ChatRightImgItem;
import cn.tellazo.lieshang.entity.ChatRightTextItem;
import cn.tellazo.lieshang.ui.mine.BaseInfoActivity;
import cn.tellazo.lieshang.ui.view.CommonDialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.AppUtil;
import lib.common.utils.SoftKeyBoardListener;
import lib.common.utils.ToastUtil;

public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.layout_functions)
    LinearLayout layoutFunctions;

    /**
     * Created in initViewsAndData and then used by sendTextMessage and addAutoReply, so it must
     * exist before any send can happen. getDatas() is the list the adapter displays, so changes to
     * it need a notify call before they appear.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    protected void initView() {
        // The panel is hidden as the keyboard opens. keyBoardHide does nothing, so the panel stays
        // hidden after the keyboard closes until iv_functions is pressed again.
        new SoftKeyBoardListener(ChatDetailActivity.this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {
                layoutFunctions.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int i) {

            }
        });

        // Only the keyboard's send action is acted on; sendTextMessage decides from actionId and
        // its return value tells the EditText whether the event was consumed.
        etContent.setOnEditorActionListener(this::sendTextMessage);

        // Uses only the bound views, so once initView finishes the adapter exists before the user
        // can press send.
        initViewsAndData();
    }

    /**
     * Returns true only when the send action is handled with non-empty text; returning false for
     * other actions lets the EditText apply its default handling. Input is trimmed first, so "  hi
     * " is sent as "hi". Text made only of spaces counts as empty: it shows a toast and stays in
     * the field.
     */
    private boolean sendTextMessage(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String msgString = etContent.getText().toString().trim();
            if (msgString.isEmpty()) {
                ToastUtil.showCustomShort("不能发送空消息");
                return false;
            }
            etContent.setText("");

            ChatRightTextItem item = new ChatRightTextItem(msgString);
            // Index 0 is the bottom row in the reversed layout, so the new message appears last,
            // and scrolling to 0 brings it into view. Example: with the 14 starting items the list
            // grows to 15, and the new text is row 0.
            adapter.getDatas().add(0, item);
            adapter.notifyDataSetChanged();
            rvList.scrollToPosition(0);

            // 模拟自动回复
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::addAutoReply);

            // The timer above emits on RxJava's computation scheduler by default, which is why
            // observeOn moves addAutoReply onto the main thread before it touches the adapter.
            return true;
        }
        return false;
    }

    /**
     * Receives the timer's tick value and ignores it. It inserts at index 0 like a sent message
     * but does not scroll, so the reply can be off screen if the user has scrolled up.
     */
    private void addAutoReply(Long aLong) throws Exception {
        ChatLeftTextItem item = new ChatLeftTextItem("Hello");
        adapter.getDatas().add(0, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    //region 数据展示

    private void initViewsAndData() {
        // A LinkedList backs the adapter, which makes inserting at index 0 for each new message
        // cheap, while positional lookups during binding walk the list.
        List<RvItemInterface> items = new LinkedList<>();
        adapter = new MultiItemTypeAdapter<>(this, items);

        // Each delegate accepts one item class by instanceof, so an item class added to the list
        // needs a delegate registered here before it can be laid out.
        adapter.addItemViewDelegate(new LeftImgItemViewDelegate());
        adapter.addItemViewDelegate(new LeftTextItemViewDelegate());
        adapter.addItemViewDelegate(new RightTextItemViewDelegate());
        adapter.addItemViewDelegate(new RightImgItemViewDelegate());
        adapter.addItemViewDelegate(new DateTimeItemViewDelegate());

        // 使用本地数据
        adapter.getDatas().add(new ChatLeftImgItem());
        adapter.getDatas().add(new ChatLeftTextItem("我是公司"));
        adapter.getDatas().add(new ChatLeftTextItem("我是公司"));
        adapter.getDatas().add(new ChatRightImgItem());
        adapter.getDatas().add(new ChatDateTimeItem(""));
        adapter.getDatas().add(new ChatRightImgItem());
        adapter.getDatas().add(new ChatLeftTextItem("我是公司"));
        adapter.getDatas().add(new ChatLeftTextItem("我是公司"));
        adapter.getDatas().add(new ChatDateTimeItem(""));
        adapter.getDatas().add(new ChatLeftTextItem("我是公司"));
        adapter.getDatas().add(new ChatRightTextItem("测试"));
        adapter.getDatas().add(new ChatRightTextItem("测试"));
        adapter.getDatas().add(new ChatRightTextItem("测试"));
        adapter.getDatas().add(new ChatDateTimeItem(""));

        // With reverseLayout set to true, the left-image item added first shows at the bottom and
        // the last date item at the top, and new items inserted at 0 join the bottom.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        rvList.setAdapter(adapter);
    }
    //endregion

    //region 事件处理

    @OnClick({R.id.iv_functions, R.id.tv_gallery, R.id.tv_shooting, R.id.tv_sign_up, R.id.tv_complaints})
    public void onClick(View view) {
        // One handler serves every id listed in @OnClick; the case is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.iv_functions:
                // isShown is false if the panel or any of its ancestors is not visible, so in that
                // case the panel is made visible too.
                if (layoutFunctions.isShown()) {
                    layoutFunctions.setVisibility(View.GONE);
                } else {
                    layoutFunctions.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shooting:
                break;
            case R.id.tv_gallery:
                break;
            case R.id.tv_sign_up:
                // A new dialog is built on every press, and its button listeners are set after
                // show. tv_agent only shows a toast, while tv_my_resume and iv_close dismiss the
                // dialog.
                CommonDialog signUpDialog = new CommonDialog(context, R.layout.dlg_sign_up_way, true, false);
                signUpDialog.show();
                signUpDialog.setClickListener(R.id.tv_agent, ChatDetailActivity::showAgentOnlyToast);
                signUpDialog.setClickListener(R.id.tv_my_resume, v -> signUpDialog.dismiss());
                signUpDialog.setClickListener(R.id.iv_close, v -> signUpDialog.dismiss());
                break;
            case R.id.tv_complaints:
                break;
        }
    }

    /**
     * Static because it uses nothing from the activity; its View parameter only fits it to the
     * click-listener shape.
     */
    private static void showAgentOnlyToast(View v) {
        ToastUtil.showCustomShort("只有经纪人才能推荐人才哦");
    }

    //endregion

    //region RecyclerView

    private class LeftImgItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_chat_item_left_img;
        }

        @Override
        public boolean isForViewType(RvItemInterface rvItemInterface, int position) {
            return rvItemInterface instanceof ChatLeftImgItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int position) {
            // The item itself is not read, so every left image row opens the same company screen
            // from its head image.
            holder.setOnClickListener(R.id.civ_head, ChatDetailActivity.this::openCompanyDetail);
        }
    }

    private class RightImgItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_chat_item_right_img;
        }

        @Override
        public boolean isForViewType(RvItemInterface rvItemInterface, int position) {
            return rvItemInterface instanceof ChatRightImgItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int position) {
            // Right image rows open the base-info screen from the head image, the same target as
            // right text rows.
            holder.setOnClickListener(R.id.civ_head, ChatDetailActivity.this::openBaseInfo);
        }
    }

    private class LeftTextItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_chat_item_left_text;
        }

        @Override
        public boolean isForViewType(RvItemInterface rvItemInterface, int position) {
            return rvItemInterface instanceof ChatLeftTextItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int position) {
            holder.setOnClickListener(R.id.civ_head, ChatDetailActivity.this::openCompanyDetail);
            // The cast holds because this delegate is chosen only for ChatLeftTextItem.
            holder.setText(R.id.tv_content, ((ChatLeftTextItem) rvItemInterface).getContent());
        }
    }

    private class RightTextItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_chat_item_right_text;
        }

        @Override
        public boolean isForViewType(RvItemInterface rvItemInterface, int position) {
            return rvItemInterface instanceof ChatRightTextItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int position) {
            // Right text rows share the base-info target with right image rows; the cast below
            // relies on isForViewType matching only ChatRightTextItem.
            holder.setOnClickListener(R.id.civ_head, ChatDetailActivity.this::openBaseInfo);
            holder.setText(R.id.tv_content, ((ChatRightTextItem) rvItemInterface).getContent());
        }
    }

    private class DateTimeItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_chat_item_date_time;
        }

        @Override
        public boolean isForViewType(RvItemInterface rvItemInterface, int position) {
            return rvItemInterface instanceof ChatDateTimeItem;
        }

        /**
         * Binds nothing, so the text passed to ChatDateTimeItem is never shown by this code.
         */
        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int position) {

        }
    }
    //endregion

    //region 跳转
    private void openCompanyDetail(View v) {
        // No item data is passed along, so the opened screen gets the same input from every row.
        AppUtil.startActivity(context, CompanyDetailActivity.class);
    }

    private void openBaseInfo(View v) {
        AppUtil.startActivity(context, BaseInfoActivity.class);
    }
    //endregion


}
