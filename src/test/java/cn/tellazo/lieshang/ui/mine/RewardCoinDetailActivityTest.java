/*
 * Tests the reward-coin detail screen opened from Mine. For the seeded user, the list must hold
 * exactly as many rows as the money-list API returns, including a known withdrawal row and a known
 * reward row. A fresh user with no records must get the empty view instead.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class RewardCoinDetailActivityTest {

    @Test
    public void listsIncomeAndWithdrawalRows() throws Exception {
        RewardCoinDetailActivity a = MineSteps.open(Host.mine("13800000000"), R.id.tv_look_detail, RewardCoinDetailActivity.class);
        // The expected row count comes from the same API the screen uses, so the test follows the
        // seeded data instead of a fixed number.
        int n = LieShangUtil.api.getMoneyLists(UserManager.getInstance().getAccessToken()).execute().body().getData().size();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() == n);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rv.scrollToPosition(i);
            int p = i;
            // The row is scrolled into view and the test waits for its holder, since only rows
            // that have been laid out can be read. The loop index is copied to p because the
            // lambda can only capture an effectively final variable.
            Host.waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Each row is joined as operation, description and amount with single spaces, for
            // example "提现 提现 -20.00" for a withdrawal.
            rows.add(text(row, R.id.tv_operator) + " " + text(row, R.id.tv_operator_des) + " " + text(row, R.id.tv_operator_coin));
        }
        assertTrue(rows.toString(), rows.contains("提现 提现 -20.00"));
        assertTrue(rows.toString(), rows.contains("悬赏币奖励 好友入职推荐奖励 +48.50"));
        // When the list has rows, the empty layout is never added to the screen at all.
        assertNull(a.findViewById(R.id.layout_empty));
    }

    @Test
    public void noRowsShowTheEmptyView() {
        RewardCoinDetailActivity a = MineSteps.open(Host.mine(Host.newUser(null)), R.id.tv_look_detail, RewardCoinDetailActivity.class);
        // The empty layout is added only after the load finds no rows, so the test waits for it to
        // appear.
        Host.waitFor(() -> a.findViewById(R.id.layout_empty) != null);
        assertEquals("暂无明细", text(a, R.id.tv_empty));
    }
}
