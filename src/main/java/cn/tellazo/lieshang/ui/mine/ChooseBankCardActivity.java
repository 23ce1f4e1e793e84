/*
 * Lists the user's bank cards so one can be picked. The cards are read from the local database
 * through the presenter, which also refreshes them from the server. Tapping a row's check mark
 * makes that card the only selected one, both in the list and in the database; the card is then
 * returned to the caller and the screen closes. The presenter's LiveData drives both the list and
 * the loading dialog, which onChange and showLoading receive.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.BankCardItem;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.Utils;

public class ChooseBankCardActivity extends LoadingDialogActivity {
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.layout_bottom)
  ConstraintLayout layoutBottom;

  /**
   * Set by ChooseBankCardActivity_Providers from ViewModelProviders rather than created here.
   * initData and the click handler use it.
   */
  @BindViewModel
  ChooseBankCardPresenter presenter;

  private CommonAdapter<BankCardItem> adapter;

  @Override
  protected void initView() {
    // The bottom bar is measured before layout so its height is already known. Padding the list by
    // that height lets the last row scroll clear of the bar.
    Utils.measureView(layoutBottom);
    rvList.setPadding(0, 0, 0, layoutBottom.getMeasuredHeight());

    adapter = new CommonAdapter<BankCardItem>(this, R.layout.layout_choose_bank_card_item, new ArrayList<>()) {
      @Override
      protected void convert(ViewHolder holder, BankCardItem item, int position) {
        // The divider under the last row is hidden. Visibility is set in both branches because
        // rows are recycled and could otherwise keep an old state.
        if (position == adapter.getItemCount() - 1)
          holder.setVisible(R.id.view_line2, false);
        else
          holder.setVisible(R.id.view_line2, true);

        holder.setText(R.id.tv_bank_name, item.getBank_name());
        holder.setText(R.id.tv_card_num, getString(R.string.bank_card_suffix, item.getLast_card(), item.getCardtype()));

        final CheckedTextView view = holder.getView(R.id.ctv_check);
        view.setChecked(item.isSelected());

        // The adapter position is stored as a tag on every bind, because a recycled view would
        // otherwise hand the click handler an old row's position.
        view.setTag(position);
        view.setOnClickListener(view1 -> onItemClick(view1));
      }

      private void onItemClick(View view) {
        // Every card is unselected first, so only the tapped one stays selected.
        for (BankCardItem bankCardItem : adapter.getDatas()) {
          bankCardItem.setSelected(false);
        }
        final CheckedTextView checkedTextView = (CheckedTextView) view;
        checkedTextView.setChecked(true);
        int position = (int) checkedTextView.getTag();
        BankCardItem bankCardItem = adapter.getDatas().get(position);
        bankCardItem.setSelected(true);
        adapter.notifyDataSetChanged();

        // 数据库中存储这个
        presenter.selectBankCard(bankCardItem.getUuid());
        // The caller receives the chosen card under the EXTRA_PARCELABLE key.
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", bankCardItem));
        finish();
      }
    };
    rvList.setLayoutManager(new LinearLayoutManager(this));
    rvList.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    // Registering the presenter as a lifecycle observer lets it follow this activity's lifecycle
    // events.
    getLifecycle().addObserver(presenter);

    // 获取并监视数据库中的银行卡
    presenter.refreshBankCards(UserManager.getInstance().getAccessToken(), UserManager.getInstance().getUserInfo().getUuid());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_bank_card;
  }

  @OnClick(R.id.btn_add)
  public void onClick() {
    AppUtil.startActivity(this, AddBankCardActivity.class);
  }

  @OnChange
  public void onChange(List<BankCardItem> bankCardItems) {
    // A null or empty list clears the rows instead of leaving stale ones on screen.
    adapter.getDatas().clear();
    if(!Utils.isEmpty(bankCardItems))
      adapter.getDatas().addAll(bankCardItems);
    adapter.notifyDataSetChanged();
  }

  /**
   * Overridden only so that the loading LiveData can be routed here; the behaviour is unchanged.
   */
  @OnChange
  @Override
  protected void showLoading(Boolean isShow) {
    super.showLoading(isShow);
  }
}
