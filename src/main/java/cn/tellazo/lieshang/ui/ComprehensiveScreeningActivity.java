/*
 * Shows filter options in a grid, grouped under titles, lets the user toggle them and returns the
 * checked options to the caller. initView builds the adapter, fills six built-in groups and marks
 * the selection returned by getParcelableList. initData then asks the presenter for an extra
 * group, which arrives through onOtherContentChanged and is appended to the same list. The
 * adapter's data list is the shared state: each content item carries a group type and a checked
 * flag, and the click handler, reset and confirm all read and write it. Every group must start
 * with its title followed by its "全部" item, because group bounds are found by scanning for titles.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.ComprehensiveScreeningContentItem;
import cn.tellazo.lieshang.entity.ComprehensiveScreeningTitleItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.Utils;

/**
 * 综合筛选页面
 */
public class ComprehensiveScreeningActivity extends BaseActivity {


    @BindView(R.id.rv_comprehensive_screening)
    RecyclerView        rvComprehensiveScreening;
    @BindView(R.id.tv_reset)
    TextView            tvReset;
    @BindView(R.id.tv_confirm)
    TextView            tvConfirm;
    /**
     * Assigned by the Providers class rather than here; initData calls into it, so it must already
     * be set by then.
     */
    @BindViewModel
    ComprehensiveScreeningPresenter presenter;
    /**
     * Holds titles and content items in one flat list, and an item's position in it is what
     * onBoxClick uses to find its group.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_screening;
    }

    @Override
    protected void initView() {
        // The adapter picks a delegate for each item through isForViewType, so titles and options
        // render with different layouts from the same list.
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        adapter.addItemViewDelegate(new TitleItemViewDelegate());
        adapter.addItemViewDelegate(new ContentItemViewDelegate());


        // Filled before the adapter is attached, so the first layout pass already sees the
        // built-in groups and their checked flags.
        addBuiltInGroups();


        // Three columns: a title spans all three and takes a whole row, while options flow three
        // per row beneath it.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getDatas().get(position) instanceof ComprehensiveScreeningTitleItem) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rvComprehensiveScreening.setLayoutManager(layoutManager);
        rvComprehensiveScreening.setAdapter(adapter);
    }

    /**
     * Each group is a title, then its "全部" item, then its options, all sharing one type number: 0
     * to 5 in the order added here. The presenter's group uses 6.
     */
    private void addBuiltInGroups() {
        //学历
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("学历（多选）"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("初中及以下", false, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("中专/中技", false, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("高中", false, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("大专", false, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("本科", false, false, 0));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("本科及以上", false, false, 0));

        //经验
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("经验（多选）"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 1));
        // Options can carry values in getExtra besides their label; confirm returns the items with
        // whatever extra they hold.
        ComprehensiveScreeningContentItem graduatedItem = new ComprehensiveScreeningContentItem("应届生", false, false, 1);
        graduatedItem.getExtra().add("应届毕业生");
        adapter.getDatas().add(graduatedItem);
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("1年以内", false, false, 1));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("1-3年", false, false, 1));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("3-5年", false, false, 1));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("5-10年", false, false, 1));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("10年以上", false, false, 1));

        //薪水
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("薪水"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 2));

        // Salary options store a lower and an upper bound in extra, with null for an open end:
        // this one holds (null, "3000") and "20000以上" holds ("20000", null).
        ComprehensiveScreeningContentItem salaryUnder3000 = new ComprehensiveScreeningContentItem("3000以内", false, false, 2);
        salaryUnder3000.getExtra().add(null);
        salaryUnder3000.getExtra().add("3000");
        adapter.getDatas().add(salaryUnder3000);

        ComprehensiveScreeningContentItem salary3000To5000 = new ComprehensiveScreeningContentItem("3000-5000", false, false, 2);
        salary3000To5000.getExtra().add("3000");
        salary3000To5000.getExtra().add("5000");
        adapter.getDatas().add(salary3000To5000);

        ComprehensiveScreeningContentItem salary5000To10000 = new ComprehensiveScreeningContentItem("5000-10000", false, false, 2);
        salary5000To10000.getExtra().add("5000");
        salary5000To10000.getExtra().add("10000");
        adapter.getDatas().add(salary5000To10000);

        ComprehensiveScreeningContentItem salary10000To20000 = new ComprehensiveScreeningContentItem("10000-20000", false, false, 2);
        salary10000To20000.getExtra().add("10000");
        salary10000To20000.getExtra().add("20000");
        adapter.getDatas().add(salary10000To20000);

        ComprehensiveScreeningContentItem salaryOver20000 = new ComprehensiveScreeningContentItem("20000以上", false, false, 2);
        salaryOver20000.getExtra().add("20000");
        salaryOver20000.getExtra().add(null);
        adapter.getDatas().add(salaryOver20000);


        //工种
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("工种（多选）"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 3));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("长期工", false, false, 3));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("兼职工", false, false, 3));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("小时工", false, false, 3));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("临时工", false, false, 3));

        //性质
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("性质"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 4));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("企业直聘", false, false, 4));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("派遣招聘", false, false, 4));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("代理招聘", false, false, 4));

        //悬赏才币
        adapter.getDatas().add(new ComprehensiveScreeningTitleItem("悬赏才币"));
        adapter.getDatas().add(new ComprehensiveScreeningContentItem("全部", true, false, 5));
        // Bounty options store "1" or "0" in extra; the "全部" item of this group stores nothing.
        ComprehensiveScreeningContentItem bonusTrue = new ComprehensiveScreeningContentItem("有悬赏币", false, false, 5);
        bonusTrue.getExtra().add("1");
        adapter.getDatas().add(bonusTrue);
        ComprehensiveScreeningContentItem bonusFalse = new ComprehensiveScreeningContentItem("无悬赏币", false, false, 5);
        bonusFalse.getExtra().add("0");
        adapter.getDatas().add(bonusFalse);

        // Runs last so the incoming selection is matched against the complete built-in list.
        applyIncomingSelection();
    }

    /**
     * Marks items chosen earlier. A content item is checked when an incoming item has the same
     * label and the same type, so an incoming "全部" of type 3 matches only the "全部" of the type 3
     * group. The inner break stops at the first match for each incoming item, and flags are only
     * ever set to true here. When the incoming list is empty, every "all" item is checked instead.
     */
    private void applyIncomingSelection() {
        //把其他page传递过来的数据设置一下
        ArrayList<ComprehensiveScreeningContentItem> parcelList = getParcelableList();
        ArrayList<ComprehensiveScreeningContentItem> comprehensiveList = new ArrayList<>();
        for (RvItemInterface item : adapter.getDatas()) {
            if (item instanceof ComprehensiveScreeningContentItem) {
                comprehensiveList.add(((ComprehensiveScreeningContentItem) item));
            }
        }

        if (Utils.isEmpty(parcelList)) {
            for (ComprehensiveScreeningContentItem comprehensiveItem : comprehensiveList) {
                if (comprehensiveItem.isAll()) {
                    comprehensiveItem.setChecked(true);
                }
            }
        } else {
            for (ComprehensiveScreeningContentItem parcelItem : parcelList) {
                for (ComprehensiveScreeningContentItem comprehensiveItem : comprehensiveList) {
                    if (parcelItem.getContent().equals(comprehensiveItem.getContent()) && parcelItem.getType() == comprehensiveItem.getType()) {
                        comprehensiveItem.setChecked(true);
                        break;
                    }
                }
            }
        }
    }


    @Override
    protected void initData() {
        // The result is not returned here; it arrives later through the LiveData observer, which
        // calls onOtherContentChanged.
        presenter.loadOtherContentItems();
    }

    @OnChange
    void onOtherContentChanged(List<RvItemInterface> otherContentItems) {
        // Appended after the last built-in group, so earlier items keep their positions and the
        // positions stored in checkbox tags stay valid.
        adapter.getDatas().addAll(otherContentItems);
        // Runs again over every content item so the new type 6 items pick up the incoming
        // selection; checks made earlier stay, since this never clears a flag.
        applyIncomingSelection();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置
                for (RvItemInterface item : adapter.getDatas()) {
                    if (item instanceof ComprehensiveScreeningContentItem) {
                        ComprehensiveScreeningContentItem contentItem = (ComprehensiveScreeningContentItem) item;
                        if (contentItem.isAll()) {
                            contentItem.setChecked(true);
                        } else {
                            contentItem.setChecked(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                //确认
                ArrayList<ComprehensiveScreeningContentItem> list = new ArrayList<>();
                for (RvItemInterface item : adapter.getDatas()) {
                    if (item instanceof ComprehensiveScreeningContentItem) {
                        ComprehensiveScreeningContentItem contentItem = (ComprehensiveScreeningContentItem) item;
                        if (contentItem.isChecked()) {
                            list.add(contentItem);
                        }
                    }
                }
                Intent data = new Intent().putParcelableArrayListExtra("EXTRA_PARCELABLE_LIST", list);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Renders each option as a CheckBox and applies the group rules when it is tapped.
     */
    private class ContentItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof ComprehensiveScreeningContentItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            ComprehensiveScreeningContentItem contentItem = (ComprehensiveScreeningContentItem) item;
            CheckBox btnContent = holder.getView(R.id.btn_content);
            btnContent.setText(contentItem.getContent());
            // The tag holds the current adapter position and is refreshed on every bind, so a
            // recycled view always points at the item it now shows.
            btnContent.setTag(position);
            btnContent.setChecked(contentItem.isChecked());
            btnContent.setOnClickListener(this::onBoxClick);
        }

        /**
         * The CheckBox has already toggled itself when this runs, so button.isChecked() is the new
         * state, and it is copied into the item first.
         */
        private void onBoxClick(View view) {
            CheckBox button = (CheckBox) view;
            int position = (int) view.getTag();
            ComprehensiveScreeningContentItem contentItem = (ComprehensiveScreeningContentItem) adapter.getDatas().get(position);
            contentItem.setChecked(button.isChecked());

            // the group spans from the item after its title to the item before the next title
            int groupStart = 0;
            // Stays at the last index when no later title exists, which covers whichever group is
            // currently last in the list.
            int groupEnd = adapter.getItemCount() - 1;
            for (int i = position; i >= 0; i--) {
                RvItemInterface item = adapter.getDatas().get(i);
                if (item instanceof ComprehensiveScreeningTitleItem) {
                    groupStart = i + 1;
                    break;
                }
            }
            for (int i = position; i < adapter.getItemCount(); i++) {
                RvItemInterface item = adapter.getDatas().get(i);
                if (item instanceof ComprehensiveScreeningTitleItem) {
                    groupEnd = i - 1;
                    break;
                }
            }

            // Tapping "all" clears every other option of its group, whichever state the "all" box
            // itself ended in.
            if (contentItem.isAll()) {
                for (int i = groupStart + 1; i <= groupEnd; i++) {
                    ComprehensiveScreeningContentItem contentItem1 = (ComprehensiveScreeningContentItem) adapter.getDatas().get(i);
                    contentItem1.setChecked(false);
                }
            } else {
                // Relies on the "all" item sitting directly after the title, at groupStart.
                ComprehensiveScreeningContentItem allItem = (ComprehensiveScreeningContentItem) adapter.getDatas().get(groupStart);
                // When an option is unchecked and nothing else in the group is still checked,
                // "all" is checked again, so unchecking the last option falls back to "all".
                if (!button.isChecked()) {
                    boolean hasChecked = false;
                    for (int i = groupStart; i <= groupEnd; i++) {
                        ComprehensiveScreeningContentItem contentItem1 = (ComprehensiveScreeningContentItem) adapter.getDatas().get(i);
                        if (contentItem1.isChecked()) {
                            hasChecked = true;
                            break;
                        }
                    }
                    if (!hasChecked) {
                        allItem.setChecked(true);
                    }
                } else {
                    allItem.setChecked(false);
                    // single-choice groups
                    switch (contentItem.getType()) {
                        // Types 2, 4 and 5 allow only one option: the whole group is cleared and
                        // only the clicked item is checked again. The other types keep multiple
                        // choices.
                        case 2:
                        case 4:
                        case 5:
                            for (int i = groupStart; i <= groupEnd; i++) {
                                ComprehensiveScreeningContentItem contentItem1 = (ComprehensiveScreeningContentItem) adapter.getDatas().get(i);
                                contentItem1.setChecked(false);
                            }
                            contentItem.setChecked(true);
                            break;
                    }
                }
            }

            // Refreshes only this group's rows, from "all" to the last option; for groupStart 1
            // and groupEnd 7 that is 7 rows starting at position 1.
            adapter.notifyItemRangeChanged(groupStart, groupEnd - groupStart + 1);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_comprehensive_screening_item_content;
        }

    }

    /**
     * Renders a group title, which takes a full grid row through the span lookup set in initView.
     */
    private class TitleItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof ComprehensiveScreeningTitleItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            holder.setText(R.id.tv_title, ((ComprehensiveScreeningTitleItem) item).getStr());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_comprehensive_screening_item_title;
        }
    }


}
