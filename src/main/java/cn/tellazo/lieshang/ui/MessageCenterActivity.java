/*
 * Lists messages, or shows a panel of message categories, depending on the "type" extra. With "0"
 * or "1" the activity shows one category as a paged, swipe-to-delete list. Without the extra it
 * shows a panel whose two entries open this same activity for a result in either list mode.
 * MessageCenterPresenter loads pages, deletes items and fetches details. Its results come back
 * through the @OnChange methods, which the _Providers class subscribes. In list mode, the uuids of
 * messages the user opens are returned as the result, so the screen that launched it can mark the
 * same items read.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.entity.http.MessageDetail;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;

/**
 * 消息中心
 */
public class MessageCenterActivity extends LoadingDialogActivity {

    /**
     * onActivityResult uses these codes to recognise a result coming back from a list started by
     * systemMsg or otherMsg.
     */
    public static final int REQUEST_CODE_SYSTEM = 17;
    public static final int REQUEST_CODE_OTHER = 18;

    /**
     * These are the values of the "type" extra that pick the list mode. Any other value, or no
     * extra, shows the panel.
     */
    private static final String TYPE_SYSTEM = "0";
    private static final String TYPE_OTHER = "1";

    @BindViewModel
    MessageCenterPresenter presenter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.layout_msg_panel)
    LinearLayout layoutMsgPanel;

    private CommonAdapter<MessageItem> adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private String msgType;
    /**
     * Holds the uuids opened in this list. It is non-null only in list mode, and the content click
     * handler uses it to decide whether to set a result.
     */
    private ArrayList<String> readUuids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    public static void systemMsg(Activity activity) {
        AppUtil.startActivityForResult(activity, MessageCenterActivity.class, REQUEST_CODE_SYSTEM, "type", TYPE_SYSTEM);
    }

    public static void otherMsg(Activity activity) {
        AppUtil.startActivityForResult(activity, MessageCenterActivity.class, REQUEST_CODE_OTHER, "type", TYPE_OTHER);
    }

    @Override
    protected void initView() {
        msgType = getIntent().getStringExtra("type");

        // In both list modes the panel is hidden, the title is set and readUuids is created. The
        // else branch leaves readUuids null.
        if (TYPE_SYSTEM.equals(msgType)) {
            layoutTitleBar.setTitle("系统消息");
            layoutMsgPanel.setVisibility(View.GONE);
            readUuids = new ArrayList<>();
        } else if (TYPE_OTHER.equals(msgType)) {
            layoutTitleBar.setTitle("其他消息");
            layoutMsgPanel.setVisibility(View.GONE);
            readUuids = new ArrayList<>();
        } else {
            layoutMsgPanel.setVisibility(View.VISIBLE);
        }

        adapter = new CommonAdapter<MessageItem>(this, R.layout.layout_msg_item, new ArrayList<MessageItem>()) {

            @Override
            protected void convert(ViewHolder holder, MessageItem t, int position) {
                View viewContent = holder.getView(R.id.layout_content);
                // The position is stored on the view at bind time, because recycled rows reuse
                // views and the click handler reads the position back from the tag.
                viewContent.setTag(position);
                viewContent.setOnClickListener(this::onContentClick);

                View viewDel = holder.getView(R.id.tv_delete);
                // The delete button holds the row's root view, and the root holds the position.
                // onDeleteClick casts that root to SwipeMenuLayout, so the row layout's root must
                // be one.
                holder.itemView.setTag(position);
                viewDel.setTag(holder.itemView);
                viewDel.setOnClickListener(this::onDeleteClick);

                TextView tvPoint = holder.getView(R.id.tv_point);
                // An is_read value of 0 means unread and shows the dot. Any other value hides it.
                if (t.getIs_read() == 0) {
                    tvPoint.setVisibility(View.VISIBLE);
                } else {
                    tvPoint.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_title, t.getTitle());
                holder.setText(R.id.tv_content, t.getSummary());
                holder.setText(R.id.tv_date, t.getCreate_time());
            }

            private void onDeleteClick(View view) {
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getTag();

                swipeMenuLayout.quickClose();
                // The position goes to the presenter with the uuid. The presenter sends it back
                // through getDelPosition, and removeItem then drops that row.
                int pos = (Integer) swipeMenuLayout.getTag();
                presenter.deleteMessage(UserManager.getInstance().getAccessToken(),
                        getDatas().get(pos).getUuid(), pos);
            }

            private void onContentClick(View view) {
                TextView tvPoint = view.findViewById(R.id.tv_point);
                tvPoint.setVisibility(View.GONE);

                int pos = (Integer) view.getTag();
                // The item is marked read in the data as well as the view, so a rebind keeps the
                // dot hidden.
                getDatas().get(pos).setIs_read(1);
                // The result is set again after each click with the whole list so far. For
                // example, opening A and then B returns [A, B].
                if (readUuids != null) {
                    readUuids.add(getDatas().get(pos).getUuid());
                    // 已读的uuid传给上一个页面
                    Intent data = new Intent();
                    data.putStringArrayListExtra("data", readUuids);
                    setResult(RESULT_OK, data);
                }
                // The detail reply arrives in openDetail, which shows it in a web view.
                presenter.loadMessageDetail(UserManager.getInstance().getAccessToken(), getDatas().get(pos).getUuid());
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // The wrapper adds a footer row and calls loadMore when the list reaches it. The "no more"
        // view starts hidden.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(this::loadMore)
                .into(rvList);

    }

    private void loadMore(LoadMoreAdapter.Enabled enabled) {
        // The call sends no page number, so the presenter decides which page comes next.
        presenter.loadMessageList(UserManager.getInstance().getAccessToken(), msgType);

    }

    @Override
    protected void initData() {
        // The presenter is registered as a lifecycle observer of this activity.
        getLifecycle().addObserver(presenter);
    }

    @OnChange
    void removeItem(Integer position) {
        // intValue() makes this call remove(int), which removes by index, rather than
        // remove(Object), which would search for an equal Integer.
        adapter.getDatas().remove(position.intValue());
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void addItems(List<MessageItem> items) {
        if (items != null) {
            // A null batch appends nothing but still refreshes the list.
            adapter.getDatas().addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void updateEmptyView(Boolean isEmpty) {
        // The choice uses the adapter's current item count, not the value that was pushed.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_2, "暂无消息");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }

    @OnChange
    void openDetail(MessageDetail o) {
        CommonWebViewActivity.data(context, o.getData().getTitle(), o.getData().getContent());
    }

    @OnChange
    void onLoadFinished(Boolean isFinish) {
        // true: the last page was reached; false: the request failed. Unboxing a null would throw.
        if (isFinish) {
            // When the list is finished, load-more is turned off so the footer stops asking for
            // pages. When a load fails, the failed view is shown.
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        // Marked @OnChange so that the presenter's loading LiveData shows or hides the loading
        // dialog.
        super.showLoading(loading);
    }

    @OnClick({R.id.tv_system, R.id.tv_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_system:
                systemMsg(this);
                break;
            case R.id.tv_other:
                otherMsg(this);
                break;
        }
    }

    /**
     * Worked example: the child returns ["u2"] and this list holds u1, u2, u3. The uuid matches at
     * index 1, so that item is marked read. Uuids that do not match are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SYSTEM || requestCode == REQUEST_CODE_OTHER) {
            if (data != null && data.hasExtra("data")) {
                List<String> uuids = data.getStringArrayListExtra("data");
                if (!uuids.isEmpty()) {
                    for (String uuid : uuids) {
                        if (!TextUtils.isEmpty(uuid)) {
                            List<MessageItem> items = adapter.getDatas();
                            int index = -1;
                            for (MessageItem item : items) {
                                if (item.getUuid().equals(uuid)) {
                                    index = items.indexOf(item);
                                    break;
                                }
                            }

                            if (index >= 0) {
                                MessageItem item = items.get(index);
                                item.setIs_read(1);
                                adapter.getDatas().set(index, item);
                            }
                        }
                    }
                }
                // The list refreshes whenever the result carries the "data" extra, whether or not
                // anything matched.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
