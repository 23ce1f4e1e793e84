/*
 * Shows one team member's detail and the members below them in a single list: a header row for the
 * member, then one row per lower-level member, loaded page by page. Swiping down calls refresh and
 * reaching the end of the list calls loadMore; both only ask the presenter for a page for this
 * uuid, and the answers come back through the two @OnChange methods. updateDownLevelInfo rebuilds
 * or extends the adapter's list and decides whether more pages may be loaded, while updateState
 * stops the spinner and marks failed pages on the footer. The presenter's page index is shared
 * state that both methods read to tell a first page from a later one.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.DownLevelDetailModel;
import cn.tellazo.lieshang.entity.TeamMemberDataBean;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.QiNiuUtil;
import cn.tellazo.lieshang.utils.SizeUtils;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.ImageUtil;

public class DownLevelDetailActivity extends BaseActivity {

    @BindViewModel
    DownLevelDetailPresenter presenter;

    @BindView(R.id.rv_down_level)
    RecyclerView rvDownLevel;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Latest page received; the header delegate reads its detail each time the header is bound.
     */
    private DownLevelDetailModel model;
    /**
     * Holds a HeaderItem at position 0 followed by TeamMemberDataBean rows; each delegate picks
     * its rows by their type.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;
    /**
     * Wraps adapter to add the footer; its load-more flag decides whether reaching the end
     * triggers another page.
     */
    private LoadMoreAdapter loadMoreAdapter;
    private String uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_level;
    }

    @Override
    protected void initView() {
        // Same key that startActivity writes; every request made by this screen is for this uuid.
        this.uuid = getIntent().getStringExtra("uuid");
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<RvItemInterface>());
        adapter.addItemViewDelegate(new HeaderViewDelegate());
        adapter.addItemViewDelegate(new DownItemViewDelegate());
        rvDownLevel.setLayoutManager(new LinearLayoutManager(this));
        rvDownLevel.setAdapter(adapter);
        // Adds 10dp of space below every child view of the list.
        rvDownLevel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = SizeUtils.dp2px(DownLevelDetailActivity.this, 10.0F);
            }
        });
        // A swipe always restarts from page 1.
        refreshLayout.setOnRefreshListener(() -> refresh());
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(true)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(enabled -> onLoadMore(enabled))
                .into(rvDownLevel);
    }

    /**
     * The Enabled argument is not used; every trigger simply asks for the next page.
     */
    private void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        loadMore();
    }

    @Override
    protected void initData() {}

    private void loadMore() {
        presenter.loadmore(uuid);
    }

    private void refresh() {
        presenter.refresh(uuid);
    }


    @OnChange
    public void updateDownLevelInfo(DownLevelDetailModel model) {
        this.model = model;
        // Turned off first so that a null model, or one without a list, leaves loading more off.
        loadMoreAdapter.setLoadMoreEnabled(false);

        if (model != null) {
            // A page-1 response, or the first value a recreated (still empty) screen gets, replaces
            // the list: clear it, put the header back at position 0, clear a failed footer, then
            // append the rows.
            if (presenter.getPageIndex() == 1 || adapter.getDatas().isEmpty()) {
                adapter.getDatas().clear();
                adapter.getDatas().add(new HeaderItem());
                refreshLayout.setRefreshing(false);
                loadMoreAdapter.setLoadFailed(false);
            }
            // 添加其他item...
            if (model.getLists() != null && model.getLists().getData() != null) {
                List<TeamMemberDataBean> data = model.getLists().getData();
                adapter.getDatas().addAll(data);
                // A short page ends paging: with fewer rows than DEFAULT_SIZE the footer stops
                // asking, while a full page keeps it on so the next scroll to the end requests
                // pageIndex + 1.
                if (data.size() < Constants.DEFAULT_SIZE) {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                }
            }

        }

        // Rebinds every row, which also redraws the header from the model just stored.
        adapter.notifyDataSetChanged();
    }

    @OnChange
    public void updateState(Boolean isFinish) {
        // This fires after every request, whether it succeeded or failed. On page 1 it stops the
        // refresh spinner; later pages keep the load-more state updateDownLevelInfo set. A failed
        // later page first sends false: the footer shows the failed view, and a tap asks again.
        if (presenter.getPageIndex() == 1) {
            refreshLayout.setRefreshing(false);
        }
        if (!isFinish) {
            loadMoreAdapter.setLoadFailed(true);
        }
    }

    /**
     * Marker with no data of its own; the header's contents come from the activity's model field.
     */
    private class HeaderItem implements RvItemInterface {
    }

    public class HeaderViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_down_level_header;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof HeaderItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            // Before the first response, or when the response has no detail, the header keeps the
            // default contents of its layout.
            if (model == null) {
                return;
            }
            TeamMemberDataBean detail = model.getDetail();
            if (detail == null) {
                return;
            }
            CircleImageView view = holder.getView(R.id.iv_user_img);
            if (!TextUtils.isEmpty(detail.getAvatar())) {
                ImageUtil.loadImageWithPlaceholder(DownLevelDetailActivity.this, QiNiuUtil.toFullUrl(detail.getAvatar()), view, R.drawable.ic_mine_noreferee);
            } else {
                view.setImageResource(R.drawable.ic_mine_noreferee);
            }
            if (!TextUtils.isEmpty(detail.getMobile())) {
                holder.setText(R.id.tv_tele, detail.getMobile());
            }
            if (!TextUtils.isEmpty(detail.getCommission())) {
                holder.setText(R.id.tv_money, detail.getCommission());
            }
            // An is_share value of 1 labels the member as direct; any other value labels them as
            // indirect.
            if (detail.getIs_share() == 1) {
                holder.setText(R.id.tv_share_type, "直属用户");
            } else {
                holder.setText(R.id.tv_share_type, "间接用户");
            }
            // Concatenating with an empty string turns the count into text.
            holder.setText(R.id.tv_invite_count, detail.getCount() + "");
            // The member is stored on the button so lookJob reads the member of the row that was
            // bound, not a captured variable.
            holder.setTag(R.id.tv_look_job, detail);
            holder.setOnClickListener(R.id.tv_look_job,
                    this::lookJob);
        }

        /**
         * Opens the job list of the member whose data was tagged on the clicked view.
         */
        public void lookJob(View view) {
            TeamMemberDataBean member = (TeamMemberDataBean) view.getTag();
            MyPostActivity.startActivity(DownLevelDetailActivity.this, member.getUuid());
        }
    }

    public class DownItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_down_level_item;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof TeamMemberDataBean;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            TeamMemberDataBean member = (TeamMemberDataBean) item;
            // This screen hides the drill-down link on each row.
            holder.setVisible(R.id.tv_look_down_level, false);
            ImageView view = holder.getView(R.id.iv_user_img);
            if (!TextUtils.isEmpty(member.getAvatar())) {
                ImageUtil.loadRoundImage(DownLevelDetailActivity.this, QiNiuUtil.toFullUrl(member.getAvatar()), view, 4, R.mipmap.ic_launcher);
            }
            holder.setText(R.id.tv_user_tele, member.getMobile());
            holder.setText(R.id.tv_time, member.getCreate_time());
            holder.setText(R.id.tv_money, member.getCommission());

            // Only an is_broker value of 0 hides the agent label; any other value shows it.
            if (member.getIs_broker() == 0) {
                // 不是经纪人
                holder.setVisible(R.id.tv_is_agent, false);
            } else {
                holder.setVisible(R.id.tv_is_agent, true);
            }

            holder.setTag(R.id.tv_look_job, member);
            holder.setOnClickListener(R.id.tv_look_job,
                    this::lookJob);

        }

        public void lookJob(View view) {
            TeamMemberDataBean member = (TeamMemberDataBean) view.getTag();
            MyPostActivity.startActivity(DownLevelDetailActivity.this, member.getUuid());
        }
    }

    /**
     * Entry point for this screen; the uuid stored here is read back in initView.
     */
    public static void startActivity(Context context, String uuid) {
        Intent intent = new Intent(context, DownLevelDetailActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

}
