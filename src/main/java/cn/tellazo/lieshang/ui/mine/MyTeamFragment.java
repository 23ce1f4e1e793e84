/*
 * Shows a list of team members, page by page, for the member type passed in its arguments, with
 * pull-to-refresh and a load-more footer. initView builds the row adapter, the footer wrapper and
 * the refresh listener. initData asks the presenter for page 1 and loadMore asks for the next
 * page. Every result comes back through onMyteamInfoChange, including a null for a failed later
 * page. That method reads the presenter's page index to decide whether to replace or append rows
 * and whether the footer stays on, and passes any share info up to the host activity.
 */
package cn.tellazo.lieshang.ui.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.MyTeamModel;
import cn.tellazo.lieshang.entity.TeamMemberDataBean;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;

import lib.common.ui.BaseFragment;
import lib.common.utils.DensityUtil;
import lib.common.utils.ImageUtil;

/**
 * <p>
 * 我的团队
 * </p>
 *
 */

public class MyTeamFragment extends BaseFragment {
    @BindView(R.id.rv_my_team)
    RecyclerView rvMyTeam;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private CommonAdapter<TeamMemberDataBean> teamAdapter;

    private LoadMoreAdapter loadMoreAdapter;

    @BindViewModel
    MyTeamPresenter presenter;

    private int memberType;

    /**
     * Stores the member type under the key "type", which initView reads back with the same key.
     * Without these arguments, getArguments() returns null and initView throws.
     */
    public static MyTeamFragment getInstance(int memberType) {
        MyTeamFragment myTeamFragment = new MyTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", memberType);
        myTeamFragment.setArguments(bundle);
        return myTeamFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_team;
    }

    @Override
    protected void initData() {
        // initData depends on memberType, which initView sets, so initView has to run first. Both
        // first load and pull-to-refresh come through here, and refresh restarts paging at page 1;
        // the footer waits for that page instead of asking for page 2 at once.
        loadMoreAdapter.setLoadMoreEnabled(false);
        presenter.refresh(UserManager.getInstance().getAccessToken(), memberType);
    }

    @Override
    protected void initView() {
        memberType = getArguments().getInt("type");

        teamAdapter = new CommonAdapter<TeamMemberDataBean>(getContext(), R.layout.layout_my_team_member, new ArrayList<TeamMemberDataBean>()) {
            @Override
            protected void convert(ViewHolder holder, TeamMemberDataBean item, int position) {
                if (item.getIs_share() == 1) {
                    holder.setVisible(R.id.tv_look_down_level, true);
                } else {
                    holder.setVisible(R.id.tv_look_down_level, false);
                }
                ImageView ivUserImg = holder.getView(R.id.iv_user_img);
                // A null or empty avatar falls back to the launcher icon instead of leaving
                // whatever image the recycled row loaded last.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    ImageUtil.loadRoundImage(MyTeamFragment.this.getContext(), QiNiuUtil.toFullUrl(item.getAvatar()), ivUserImg, 4, R.mipmap.ic_launcher);
                } else {
                    ivUserImg.setImageResource(R.mipmap.ic_launcher);
                }
                holder.setText(R.id.tv_user_tele, item.getMobile());
                holder.setText(R.id.tv_time, item.getCreate_time());
                holder.setText(R.id.tv_money, item.getCommission());
                if (item.getIs_broker() == 0) {
                    holder.setVisible(R.id.tv_is_agent, false);
                } else {
                    holder.setVisible(R.id.tv_is_agent, true);
                }

                // The link, the whole row and the job link each get the row's item as their tag.
                // The two handlers below read it back from the clicked view, which is how one
                // method reference serves every row.
                holder.setOnClickListener(R.id.tv_look_down_level, this::lookDownUserDetail);

                holder.itemView.setOnClickListener(this::lookDownUserDetail);
                holder.itemView.setTag(item);
                holder.setTag(R.id.tv_look_down_level, item);

                holder.setTag(R.id.tv_look_job, item);
                holder.setOnClickListener(R.id.tv_look_job, this::lookJob);
            }

            public void lookJob(View view) {
                TeamMemberDataBean bean = (TeamMemberDataBean) view.getTag();
                MyPostActivity.startActivity(MyTeamFragment.this.getContext(), bean.getUuid());
            }

            public void lookDownUserDetail(View view) {
                TeamMemberDataBean bean = (TeamMemberDataBean) view.getTag();
                DownLevelDetailActivity.startActivity(MyTeamFragment.this.getContext(), bean.getUuid());
            }
        };

        rvMyTeam.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10dp, converted to pixels for the device density, below every child view.
                outRect.bottom = DensityUtil.dip2px(parent.getContext(), 10.0F);
            }
        });
        rvMyTeam.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyTeam.setAdapter(teamAdapter);

        // The wrapper adds a footer with separate no-more and failed layouts, and calls loadMore
        // when it wants the next page.
        loadMoreAdapter = LoadMoreWrapper.with(teamAdapter)
                .setShowNoMoreEnabled(true)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(this::loadMore)
                .into(rvMyTeam);

        // Pull-to-refresh reuses initData, so it resets paging exactly as the first load does.
        refreshLayout.setOnRefreshListener(this::initData);
    }

    /**
     * The Enabled handle is not used; turning the footer on and off goes through loadMoreAdapter
     * in onMyteamInfoChange instead.
     */
    private void loadMore(LoadMoreAdapter.Enabled enabled) {
        requestMore();
    }

    private void requestMore() {
        // The presenter moves its page index forward before sending the request. By the time the
        // response reaches onMyteamInfoChange the index is above 1, so the rows are appended.
        presenter.loadmore(UserManager.getInstance().getAccessToken(), memberType);
    }

    /**
     * This is called by the LiveData observer in MyTeamFragment_Providers. A null model means a
     * later page failed: the footer shows the failed view, and a tap asks again.
     */
    @OnChange
    public void onMyteamInfoChange(MyTeamModel model) {
        if (model == null) {
            loadMoreAdapter.setLoadFailed(true);
            return;
        }
        if (model.getLists() != null && model.getLists().getData() != null) {
            // When the page index is 1, this response comes from a refresh. The old rows are
            // dropped so the new page replaces them rather than being appended to them, and a
            // failed footer from before the refresh is cleared.
            if (presenter.getPageIndex() == 1) {
                if (teamAdapter.getDatas() != null) {
                    teamAdapter.getDatas().clear();
                }
                refreshLayout.setRefreshing(false);
                loadMoreAdapter.setLoadFailed(false);
            }

            // a page shorter than the page size means there is nothing more to load
            if (model.getLists().getData().size() < Constants.DEFAULT_SIZE) {
                // For example, with a page size of 10, a page of 10 rows keeps the footer on and a
                // page of 7 turns it off. If the last full page is followed by an empty one, that
                // empty page turns the footer off and adds nothing.
                loadMoreAdapter.setLoadMoreEnabled(false);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(true);
            }

            // Rows are appended after any clearing above, so after page 1 the list holds exactly
            // the new page.
            teamAdapter.getDatas().addAll(model.getLists().getData());
            teamAdapter.notifyDataSetChanged();

        }
        // Share info is passed on even when the list part is missing. Because of the cast, this
        // fragment must sit in a MyTeamActivity or it throws ClassCastException.
        if (model.getShare() != null) {
            ((MyTeamActivity) getActivity()).setShareInfo(model.getShare());
        }
    }
}
