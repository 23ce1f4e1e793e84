/*
 * Lists job posts in a RecyclerView in one of two modes, picked by the optional "uuid" intent
 * extra: without it the user's own posts are fetched once, and with it a load-more footer fetches
 * a member's posts page by page. The presenter publishes results as LiveData, and
 * MyPostActivity_Providers routes each value to one of the @OnChange methods below. Tapping a row
 * asks the presenter for that post's detail, and its arrival opens PostDetailActivity. initData
 * depends on initView having stored uuid first, since an empty field selects own-posts mode.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.PostItem;
import cn.tellazo.lieshang.entity.http.PositionInfo;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.Utils;

/**
 * <p>
 * My Posts
 * </p>
 */
public class MyPostActivity extends LoadingDialogActivity implements MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the rows; its data list is what showPosts clears or extends and what onItemClick
     * indexes by position.
     */
    private CommonAdapter<PostItem> adapter;

    // publisher uuid

    private String uuid;

    /**
     * Non-null only in member mode; showPosts uses that to choose append over replace and to
     * switch further loading on or off.
     */
    private LoadMoreAdapter loadMoreAdapter;


    /**
     * A null or empty uuid opens own-posts mode; any other value opens the paged list of that
     * member's posts.
     */
    public static void startActivity(Context context, String uuid) {
        Intent intent = new Intent(context, MyPostActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }


    /**
     * Set by MyPostActivity_Providers from ViewModelProviders; it must be assigned before initData
     * registers it as a lifecycle observer.
     */
    @BindViewModel
    MyPostPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }


    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @Override
    protected void initView() {

        uuid = getIntent().getStringExtra("uuid");

        if (!TextUtils.isEmpty(uuid)) {
            layoutTitleBar.setTitle("职位详情");
        }

        adapter = new CommonAdapter<PostItem>(this, R.layout.layout_post_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, PostItem postItem, int position) {
                holder.getView(R.id.tv_sign_up).setVisibility(View.INVISIBLE); // this view should be INVISIBLE
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSalary = holder.getView(R.id.tv_salary);
                TextView tvType = holder.getView(R.id.tv_type);
                TextView tvReward = holder.getView(R.id.tv_reward);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvInfo = holder.getView(R.id.tv_info);
                ImageView ivLogo = holder.getView(R.id.iv_logo);

                TextView tvResumeName = holder.getView(R.id.tv_resume_name);
                TextView tvPostStatus = holder.getView(R.id.tv_post_status);
                TextView tvPersonal = holder.getView(R.id.tv_personal);
                tvPostStatus.setText(postItem.getApply_status());

                if(null != postItem.getList_resume()){
                    tvPersonal.setText(postItem.getList_resume().getName());
                    tvResumeName.setText(postItem.getList_resume().getResume_name());
                }

                tvTitle.setText(postItem.getName());
                // The minimum and maximum salary fill the two arguments of the salary_interval
                // resource, read through the application context held in Utils.
                tvSalary.setText(Utils.context.getString(R.string.salary_interval, postItem.getSalary_min(), postItem.getSalary_max()));


                // GONE rather than INVISIBLE lets the neighbouring views close the gap when the
                // post has no nature.
                if (TextUtils.isEmpty(postItem.getNature())) {
                    tvType.setVisibility(View.GONE);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(postItem.getNature());
                }

                // The reward tag shows only when the money string parses to a nonzero value; for
                // example "50" shows it with that amount and "0" hides it.
                if (Utils.safeParseDouble(postItem.getReward_member_money()) == 0) {
                    tvReward.setVisibility(View.GONE);
                } else {
                    tvReward.setVisibility(View.VISIBLE);
                    tvReward.setText(Utils.context.getString(R.string.reward, postItem.getReward_member_money()));
                }

                // The logo URL is built from the company's stored image path by
                // QiNiuUtil.toFullUrl; without a company both views are left as they are.
                if (null != postItem.getCompany()) {
                    tvName.setText(postItem.getCompany().getName());
                    ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(postItem.getCompany().getImg_src()), ivLogo);
                }

                // The five arguments, in the order city, county, minimum age, maximum age, gender,
                // must match the placeholders of the work_info resource.
                tvInfo.setText(Utils.context.getString(R.string.work_info, postItem.getCity(),
                        postItem.getCounty(), postItem.getAge_min(),postItem.getAge_max(), postItem.getGender()));

            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // Only member mode wraps the adapter; into attaches the wrapper to rvList, and its footer
        // calls onLoadMore when the end is reached, which also brings the first page since
        // initData requests nothing in this mode.
        if (!TextUtils.isEmpty(uuid)) {
            loadMoreAdapter = LoadMoreWrapper.with(adapter)
                    .setShowNoMoreEnabled(false)
                    .setFooterView(R.layout.rv_load_more)
                    .setListener(this::onLoadMore)
                    .into(rvList);
        }

        adapter.setOnItemClickListener(this);
    }


    /**
     * The Enabled handle is unused; whether loading stays on is decided in showPosts from the size
     * of the page that arrives.
     */
    private void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        loadNextPage();
    }

    private void loadNextPage() {
        // The access token is read on every call rather than cached, so each page uses the current
        // one.
        presenter.loadNextPage(UserManager.getInstance().getAccessToken(), uuid);
    }

    @Override
    protected void initData() {
        // Lets the presenter receive this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        // with an extra uuid this page lists another member's posts, loaded page by page through the load-more listener;
        // otherwise it lists the user's own posts
        if (TextUtils.isEmpty(uuid)) { // user wants to see his own posts
            presenter.loadMyPosts(UserManager.getInstance().getAccessToken());
        }
    }

    @OnChange
    void showPosts(List<PostItem> posts) {
        // Own posts come in one delivery that replaces the list; a member's pages are appended.
        if (loadMoreAdapter == null) adapter.getDatas().clear();
        // The presenter never posts null here, since it substitutes an empty list for missing
        // data.
        adapter.getDatas().addAll(posts);
        if (loadMoreAdapter != null) {
            // Only a full page keeps loading on; with a page size of 10, a page of 10 rows enables
            // the next request and a page of 7 or 0 rows ends it.
            if (posts != null && !posts.isEmpty() && posts.size() >= Constants.DEFAULT_SIZE) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
        }
        // A full refresh, because rows may have been replaced as well as appended.
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onEmptyStatusChanged(Boolean showEmpty) {
        // The Boolean is ignored; the empty view depends only on how many rows the adapter holds
        // once a request has finished.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_1, "暂无职位哦～");
        } else {
            LieShangUtil.removeEmptyView(this);
        }

    }

    @OnChange
    void openPositionDetail(PositionInfo positionInfo) {
        // When viewing another member's post, the resume info is cleared so the detail screen
        // receives none.
        if (!TextUtils.isEmpty(uuid)) { // for someone else
            positionInfo.setInfo_resume(null);
        }
        launchWithParcelable(PostDetailActivity.class, positionInfo);
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // fetch the post detail from the server; openPositionDetail shows it once it arrives
        presenter.loadPositionDetail(UserManager.getInstance().getAccessToken(), adapter.getDatas().get(position).getUuid());
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
