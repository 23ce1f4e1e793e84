/*
 * Lets the user pick one job category from two lists: groups on the left and the checked group's
 * children on the right, with a search box that filters both. The presenter's group list arrives
 * in onChange and is kept in groups. showGroups rebuilds both adapters and checks the group of the
 * child read by getParcelable, or else the first group. Tapping a child returns it as RESULT_OK
 * under EXTRA_PARCELABLE and finishes; the back button returns RESULT_CANCELED. Each text change
 * rebuilds a filtered copy of groups.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.JobScreeningChildItem;
import cn.tellazo.lieshang.entity.JobScreeningGroupItem;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.InputMethodUtil;

public class JobScreeningActivity extends LoadingDialogActivity implements TextWatcher {

    /**
     * Both adapters own their data lists; the code below changes getDatas() directly and then
     * calls notifyDataSetChanged.
     */
    private CommonAdapter<JobScreeningGroupItem> groupAdapter;
    private CommonAdapter<JobScreeningChildItem> childAdapter;

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;

    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    @BindViewModel
    JobScreeningPresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Child whose group and position showGroups preselects. It is set in initData and cleared on
     * every text change, so after typing the first group is checked instead.
     */
    private JobScreeningChildItem selectedChild;
    /**
     * Unfiltered groups from the presenter; filtering always starts from this list, not from the
     * adapter's contents.
     */
    private List<JobScreeningGroupItem> groups = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_screening;
    }

    @Override
    protected void initView() {
        // Hides the keyboard, returns RESULT_CANCELED and finishes.
        layoutTitleBar.setLeftListener(v -> onBackClick(v));
        initLists();
        etSearch.addTextChangedListener(this);
    }

    private void onBackClick(View view) {
        InputMethodUtil.hideSoftInput(etSearch);
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initLists() {

        groupAdapter = new CommonAdapter<JobScreeningGroupItem>(JobScreeningActivity.this, R.layout.layout_job_screening_group_item,
                new ArrayList<JobScreeningGroupItem>()) {
            @Override
            protected void convert(ViewHolder holder, JobScreeningGroupItem o, int position) {
                RadioButton radioButton = holder.getView(R.id.btn_content);
                radioButton.setText(o.getName());
                radioButton.setChecked(o.isChecked());
            }
        };
        childAdapter = new CommonAdapter<JobScreeningChildItem>(JobScreeningActivity.this, R.layout.layout_job_screening_child_item,
                new ArrayList<JobScreeningChildItem>()) {
            @Override
            protected void convert(ViewHolder holder, JobScreeningChildItem jobScreeningChildItem, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(jobScreeningChildItem.getName());
            }
        };
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(groupAdapter);
        rvRight.setAdapter(childAdapter);
        // Radio-style selection: every group's checked flag is cleared and only the tapped one is
        // set. The right list is replaced with that group's children and scrolled to the top.
        // convert reads the flag back from the items on rebind.
        groupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (JobScreeningGroupItem item : groupAdapter.getDatas()) {
                    item.setChecked(false);
                }

                JobScreeningGroupItem item = groupAdapter.getDatas().get(position);
                item.setChecked(true);
                childAdapter.getDatas().clear();
                childAdapter.getDatas().addAll(item.getLower());
                groupAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
                rvRight.scrollToPosition(0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                InputMethodUtil.hideSoftInput(etSearch);
                JobScreeningChildItem item = childAdapter.getDatas().get(position);
                // Returns the tapped child object; children from a filtered list are new objects
                // built from the child's uuid and name plus its group's name and uuid.
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", item));
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
        // Read before loading so it is in place when showGroups runs.
        selectedChild = getParcelable();
        presenter.loadGroupItems();
    }

    @OnChange
    public void onChange(List<JobScreeningGroupItem> groupItems) {
        // A null list keeps the current contents.
        if (groupItems == null){
            return;
        }

        // Copies the elements into groups, so later filtering works from this snapshot.
        groups.clear();
        groups.addAll(groupItems);
        showGroups(groups);
    }

    /**
     * Replaces the adapter data and chooses what to check. With selectedChild, it checks the group
     * whose name equals getGroupContent, shows its children and scrolls to the child with the same
     * name; children [A, B, C] with B selected give pos 1. If no group matches, nothing is checked
     * and the right list stays empty. If no child matches, pos stays 0.
     */
    private void showGroups(List<JobScreeningGroupItem> groupItems) {
        int pos = 0;
        groupAdapter.getDatas().clear();
        groupAdapter.getDatas().addAll(groupItems);
        childAdapter.getDatas().clear();

        // Filtering and reloading reuse the same group objects, so flags left from an earlier
        // selection must be cleared.
        for (JobScreeningGroupItem item : groupAdapter.getDatas()) {
            item.setChecked(false);
        }
        if (selectedChild != null) {
            for (int j = 0; j < groupAdapter.getDatas().size(); j++) {
                JobScreeningGroupItem item = groupAdapter.getDatas().get(j);
                if (item.getName().equals(selectedChild.getGroupContent())) {
                    item.setChecked(true);
                    childAdapter.getDatas().addAll(item.getLower());
                    for (int i = 0; i < item.getLower().size(); i++) {
                        JobScreeningChildItem jobScreeningChildItem = item.getLower().get(i);
                        if (jobScreeningChildItem.getName().equals(selectedChild.getName())) {
                            pos = i;
                            break;
                        }
                    }
                    break;
                }
            }

        } else {
            // With no groups, both lists stay empty.
            if (!groupAdapter.getDatas().isEmpty()) {
                JobScreeningGroupItem item = groupAdapter.getDatas().get(0);
                item.setChecked(true);
                childAdapter.getDatas().addAll(item.getLower());
            }
        }


        groupAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
        rvRight.scrollToPosition(pos);
    }


    @Override
    @OnChange
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }


    @OnClick(R.id.tv_search)
    public void onClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher added in initView.
        etSearch.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty trimmed keyword restores all groups. Otherwise a group whose name contains the
        // keyword is kept whole, as the original object. Any other group with matching children is
        // replaced by a new group holding only those children, and groups with no match are
        // dropped. Matching is a case-sensitive contains. Example: keyword "Java" over group "Dev"
        // with children "Java" and "Go" yields "Dev" holding only a copied "Java".
        String keyword = etSearch.getText().toString().trim();
        selectedChild = null;
        if(keyword.isEmpty()) {
            showGroups(groups);
        } else {
            List<JobScreeningGroupItem> filteredGroups = new ArrayList<>();
            for (JobScreeningGroupItem item : groups) {
                if(item.getName().contains(keyword)) {
                    filteredGroups.add(item);
                } else {
                    List<JobScreeningChildItem> filteredChildren = null;
                    for (JobScreeningChildItem child : item.getLower()) {
                        if(child.getName().contains(keyword)) {
                            if(filteredChildren == null) {
                                filteredChildren = new ArrayList<>();
                            }
                            filteredChildren.add(new JobScreeningChildItem(child.getUuid(), child.getName(),
                                    item.getName(), item.getUuid()));
                        }
                    }
                    if (filteredChildren != null) {
                        // Only the name and children are set on this new group; its uuid is not
                        // copied.
                        JobScreeningGroupItem filteredGroup = new JobScreeningGroupItem();
                        filteredGroup.setName(item.getName());
                        filteredGroup.setLower(filteredChildren);
                        filteredGroups.add(filteredGroup);
                    }
                }
            }
            showGroups(filteredGroups);
        }
    }

}
