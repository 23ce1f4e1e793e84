/*
 * Shows the user's reward-coin transactions in a vertical list. initView builds the adapter and
 * the spacing rule. initData registers the presenter and requests the list with the access token.
 * The presenter's LiveData then calls onListChanged with the rows, showLoading with the loading
 * flag, and updateEmptyState to show or remove the empty placeholder.
 */
package cn.tellazo.lieshang.ui.mine;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.MoneyLists;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;

public class RewardCoinDetailActivity extends LoadingDialogActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CommonAdapter<MoneyLists.DataBean> adapter;

    @BindViewModel
    RewardCoinDetailPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_coin_detail;
    }

    @Override
    protected void initView() {

        adapter = new CommonAdapter<MoneyLists.DataBean>(
                this,
                R.layout.reward_coin_detail_item,
                new ArrayList<>()
        ) {
            @Override
            protected void convert(ViewHolder holder, MoneyLists.DataBean element, int position) {
                TextView textOperator = holder.getView(R.id.tv_operator);
                // A type of "withdrawal", in any letter case, gets one label; every other type
                // gets the reward label.
                textOperator.setText(
                        "withdrawal".equalsIgnoreCase(element.getType()) ? "提现" : "悬赏币奖励"
                );
                holder.setText(R.id.tv_operator_des, element.getRemark());
                holder.setText(R.id.tv_operator_date, element.getCreate_time());
                // Only a pay type of exactly "income" gets a "+" sign and the income icon; any
                // other value gets "-" and the expenditure icon. For example, money "20" with type
                // income shows "+20".
                holder.setText(R.id.tv_operator_coin, (element.getPay_type().equals("income") ? "+" : "-") + element.getMoney());
                if (element.getPay_type().equals("income")) {
                    holder.setImageResource(R.id.iv_pic, R.drawable.ic_mine_gold_income);
                } else {
                    holder.setImageResource(R.id.iv_pic, R.drawable.ic_mine_gold_expenditure);
                }
            }
        };

        // Adds 10dp above the first row and below the last row, and 5dp between rows. With three
        // rows, row 0 gets 10 top and 5 bottom, row 1 gets 5 and 5, and row 2 gets 5 top and 10
        // bottom. A single row matches the first branch, so it gets only 5dp below.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int itemSpace = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                int space = getResources().getDimensionPixelOffset(R.dimen.dp_5);

                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    outRect.top = itemSpace;
                    outRect.bottom = space;
                } else if (position == adapter.getItemCount() - 1) {
                    outRect.top = space;
                    outRect.bottom = itemSpace;
                } else {
                    outRect.top = space;
                    outRect.bottom = space;
                }


            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);

        presenter.loadList(UserManager.getInstance().getAccessToken());
    }

    @OnChange
    void onListChanged(List<MoneyLists.DataBean> dataBeans) {
        adapter.getDatas().clear();
        adapter.getDatas().addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    @OnChange
    @Override
    protected void showLoading(Boolean isShow) {
        super.showLoading(isShow);
    }

    @OnChange
    void updateEmptyState(Boolean isEmpty) {
        // Decides from the adapter's current item count, so the placeholder reflects whatever rows
        // onListChanged last put in the adapter.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_4, "暂无明细");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }
}
