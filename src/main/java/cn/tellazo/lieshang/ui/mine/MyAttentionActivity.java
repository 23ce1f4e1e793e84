/*
 * Shows the user's followed jobs in a swipeable, paged list and lets the user open a job, sign up
 * for it or unfollow it. The list grows only by appending each page the presenter publishes. Rows
 * leave when an unfollow succeeds or when the detail screen returns an id. Unfollows are tracked
 * by ticket: a counter value is mapped to the row's uuid before the request, and the presenter
 * sends that value back. The row is then found by uuid even if positions moved meanwhile. The
 * presenter's LiveData is delivered to the @OnChange methods here.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.MyAttentionList;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;

//我的关注
public class MyAttentionActivity extends LoadingDialogActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindViewModel
    MyAttentionPresenter presenter;

    private CommonAdapter<MyAttentionList.DataBean> adapter;

    private LoadMoreAdapter loadMoreAdapter;

    // Pending deletions, keyed by the ticket handed to the presenter, holding the row uuid.
    private final Map<Integer, String> pendingDeletes = new HashMap<>();

    /**
     * Each delete click takes the next value, so two unfollows in flight never share a key in
     * pendingDeletes.
     */
    private int nextDeleteTicket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView() {
        // The adapter starts empty, and appendItems fills it page by page.
        adapter = new CommonAdapter<MyAttentionList.DataBean>(this, R.layout.layout_attention_item, new ArrayList<>()) {

            @Override
            protected void convert(ViewHolder holder, MyAttentionList.DataBean dataBean, int position) {
                // 给隐藏页中的部件增加点击事件
                View root = holder.getView(R.id.layout_content);
                // Clickable views carry the row position in their tag, and the click handlers read
                // it back to index adapter.getDatas().
                root.setTag(position);
                root.setOnClickListener(v -> onItemClicked(v));

                View delete = holder.getView(R.id.tv_delete);
                // The delete button's tag is the row's SwipeMenuLayout, whose own tag holds the
                // position. This lets onDeleteClicked both close the menu and find the row.
                holder.itemView.setTag(position);
                delete.setTag(holder.itemView);
                delete.setOnClickListener(v -> onDeleteClicked(v));

                // 报名按钮增加点击事件
                View signUp = holder.getView(R.id.tv_sign_up);
                signUp.setTag(position);
                signUp.setOnClickListener(v -> showSignUpDialog(v));
                // Sign-up shows only for status 1. Visibility is set in both branches because a
                // recycled holder keeps the previous row's state.
                if (1 != dataBean.getStatus()) {
                    signUp.setVisibility(View.GONE);
                } else {
                    signUp.setVisibility(View.VISIBLE);
                }

                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSalary = holder.getView(R.id.tv_salary);
                TextView tvType = holder.getView(R.id.tv_type);
                TextView tvReward = holder.getView(R.id.tv_reward);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvInfo = holder.getView(R.id.tv_info);

                ImageView ivLogo = holder.getView(R.id.iv_logo);

                tvTitle.setText(dataBean.getName());
                tvSalary.setText(Utils.context.getString(R.string.salary_interval, dataBean.getSalary_min(), dataBean.getSalary_max()));

                if (TextUtils.isEmpty(dataBean.getNature())) {
                    tvType.setVisibility(View.GONE);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(dataBean.getNature());
                }

                // A reward that parses to 0 hides the badge, so only rows with a nonzero reward
                // show it.
                if (Utils.safeParseDouble(dataBean.getReward_member_money()) == 0) {
                    tvReward.setVisibility(View.GONE);
                } else {
                    tvReward.setVisibility(View.VISIBLE);
                    tvReward.setText(Utils.context.getString(R.string.reward, dataBean.getReward_member_money()));
                }
                tvName.setText(dataBean.getCompany_name());
                tvInfo.setText(Utils.context.getString(R.string.work_info, dataBean.getCity(), dataBean.getCounty(), dataBean.getAge_min(), dataBean.getAge_max(), dataBean.getGender()));

                ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(dataBean.getCompany_img_src()), ivLogo);
            }

            private void showSignUpDialog(View v) {
                int position = (int) v.getTag();
                MyAttentionList.DataBean dataBean = adapter.getDatas().get(position);
                // The row is captured before the dialog opens, so confirming sends the resume for
                // that row rather than reading a position again.
                DialogUtil.showConfirmResumeDialog(mContext, (view) -> sendResume(dataBean, view));
            }

            private void sendResume(MyAttentionList.DataBean dataBean, View v) {
                // 发送简历
                presenter.sendResume(UserManager.getInstance().getAccessToken(), dataBean.getCompany_uuid(), dataBean.getUuid());
            }

            /**
             * 删除关注
             *
             * @param v 删除按钮
             */
            private void onDeleteClicked(View v) {
                SwipeMenuLayout parent = (SwipeMenuLayout) v.getTag();
                // The swipe menu closes at once, so the row is not left open while the unfollow
                // request runs.
                parent.quickClose();
                int position = (int) parent.getTag();
                String uuid = adapter.getDatas().get(position).getUuid();
                // The uuid is stored under a fresh ticket before the request, so removeItem can
                // find the row by uuid even if positions shift before the reply.
                int ticket = nextDeleteTicket++;
                pendingDeletes.put(ticket, uuid);
                presenter.deleteAttention(UserManager.getInstance().getAccessToken(), uuid, ticket);
            }

            private void onItemClicked(View v) {
                int position = (int) v.getTag();
                WorkDetailActivity.start(MyAttentionActivity.this, adapter.getDatas().get(position).getUuid(), (result) -> onDetailResult(result));
            }

            // The detail screen may return an id in its result intent. The first row whose uuid
            // matches it, ignoring case, is removed.
            private void onDetailResult(ActivityResultInfo intentActivityResultInfo) throws Exception {
                // 如果已经和企业实现绑定了，那么需要移除列表项
                if (intentActivityResultInfo.getData() != null && intentActivityResultInfo.getData().getStringExtra("id") != null) {
                    String id = intentActivityResultInfo.getData().getStringExtra("id");
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (adapter.getDatas().get(i).getUuid().equalsIgnoreCase(id)) {
                            adapter.getDatas().remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // onLoadMore is the only caller of loadNextPage here, so pages are requested as the
        // load-more footer comes into view.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)    // 全部加载完成后显示的View
                .setLoadFailedView(R.layout.rv_load_more_falied)    // 加载失败后显示的View
                .setFooterView(R.layout.rv_load_more)   // 加载中显示的View
                .setListener(enabled -> onLoadMore(enabled))   // 加载监听
                .into(rvList); // 绑定RecyclerView
    }

    private void onLoadMore(LoadMoreAdapter.Enabled enable) {
        loadNextPage();
    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);    // important! 绑定闭环
    }

    private void loadNextPage() {
        // The presenter keeps the page number, so each call fetches the page after the last
        // successful one.
        presenter.loadAttentionList(UserManager.getInstance().getAccessToken());
    }

    @OnChange
    void removeItem(Integer ticket) {
        // The value is the ticket given at delete time; the row is found by its uuid, not by index.
        String uuid = pendingDeletes.remove(ticket);
        // An unknown or already used ticket is ignored. Suppose ticket 3 holds uuid A at index 5:
        // if a row above it is removed first, A moves to index 4, but the uuid search still finds
        // it. If A was already removed by the detail result, nothing changes.
        if (uuid == null) return;
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            if (uuid.equals(adapter.getDatas().get(i).getUuid())) {
                adapter.getDatas().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @OnChange
    void appendItems(List<MyAttentionList.DataBean> items) {
        // The presenter may publish null data, and a null page adds nothing.
        if (items != null) {
            adapter.getDatas().addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @OnChange
    void updateEmptyView(Boolean status) {
        // The adapter's item count decides, not the value received, so the empty picture appears
        // whenever the list is empty after a load finishes.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_8, "当前暂无关注");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }

    @OnChange
    void showSignUpSuccess(Boolean success) {
        // Only a true value shows the toast.
        if (success) ToastUtil.showCustomShort("报名成功");
    }

    @OnChange
    void updateLoadMore(Boolean isFinished) {
        // 根据加载结束或失败更新加载更多的状态
        if (isFinished) {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnChange
    protected void showLoading(Boolean visible) {
        // The @OnChange annotation here lets loadingLiveData reach the base class's loading
        // dialog. The method adds no behaviour of its own.
        super.showLoading(visible);
    }
}
