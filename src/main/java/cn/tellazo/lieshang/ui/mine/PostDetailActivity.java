/*
 * Shows one application's details from a PositionInfo read through getParcelable. It displays the
 * status, days and coins, a horizontal timeline of reward milestones counted from the entry date,
 * the position and company card, and the referred resume when there is one. initView checks the
 * data, stores it in positionInfo and then binds each part. If the check fails, initView shows a
 * toast and stops with positionInfo still null, so both click handlers do nothing. Tapping the
 * resume opens its detail, and tapping the info layout opens the position.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.http.PositionInfo;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;

import lib.common.ui.BaseActivity;
import lib.common.utils.DateUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class PostDetailActivity extends BaseActivity {
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.constraintlayout_resume)
    ConstraintLayout constraintlayout_resume;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_referrer_resume_title)
    TextView tvReferrerResumeTitle;
    @BindView(R.id.tv_referrer_resume_name)
    TextView tvReferrerResumeName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;


    private PositionInfo positionInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvSignUp.setVisibility(View.INVISIBLE);

        PositionInfo info = getParcelable();
        // Company and position are both required, because the header and bindPositionInfo use them
        // without further checks.
        if (info == null || info.getCompany() == null || info.getPosition() == null) {
            ToastUtil.showCustomShort("信息错误，请联系开发人员");
            return;
        }
        positionInfo = info;

        tvPost.setText(info.getApply_status());
        ImageUtil.loadImage(this, QiNiuUtil.toFullUrl(info.getCompany().getImg_src()), ivCompanyLogo);
        tvDays.setText(String.valueOf(info.getWork_day()));
        tvCoin.setText(info.getGet_money());
        //放一个空的item到开头
        if (info.getReward() == null) {
            info.setReward(new LinkedList<PositionInfo.RewardBean>());
        }
        // The reward list is changed in place. A null list is first replaced by an empty
        // LinkedList so the insert has a list to go into. The null at index 0 stands for the entry
        // day itself, and the adapter below draws it differently from the real reward items.
        info.getReward().add(0, null);

        rvStatus.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvStatus.setAdapter(new CommonAdapter<PositionInfo.RewardBean>(context, R.layout.layout_post_status_item, info.getReward()) {
            @Override
            protected void convert(ViewHolder holder, PositionInfo.RewardBean item, int position) {
                TextView tvEntryCoin = holder.getView(R.id.tv_entry_coin);
                View ball = holder.getView(R.id.view_ball);
                TextView tvDes = holder.getView(R.id.tv_des);
                TextView tvDate = holder.getView(R.id.tv_date);
                View view1 = holder.getView(R.id.view_dotted_line_1);
                View view2 = holder.getView(R.id.view_dotted_line_2);

                ball.setEnabled(false);
                // A null item is the entry milestone: it shows the entry date with no offset and
                // hides its coin text and view1. A reward item shows the entry date moved forward
                // by its day count, plus its coin amount with a plus sign.
                if (item == null) {
                    tvEntryCoin.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    tvDate.setText(DateUtil.getDateAfterDays(info.getEntry_time(), 0));
                    tvDes.setText("入职成功");
                } else {
                    tvEntryCoin.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    tvDate.setText(DateUtil.getDateAfterDays(info.getEntry_time(), item.getDay()));
                    tvDes.setText(PostDetailActivity.this.getString(R.string.entry_day, item.getDay()));
                    tvEntryCoin.setText("+" + item.getReward());
                }
                // These checks override the settings above: the last item hides view2, and a sole
                // item hides both lines. For example, rewards at day 7 and day 30 give three
                // items: the entry item with view1 hidden, the day-7 item with both lines shown,
                // and the day-30 item with view2 hidden. With no rewards, the entry item is alone
                // and shows neither line.
                if (getItemCount() == 1) {
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                } else if (position == getItemCount() - 1) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                }

            }
        });

        bindPositionInfo(info);
        bindResumeInfo(info);
    }

    /**
     * Fills the position card. The type tag is hidden when nature is null or empty, and the reward
     * tag is hidden when the reward money parses to exactly 0.0.
     */
    private void bindPositionInfo(PositionInfo info) {
        tvTitle.setText(info.getPosition().getName());
        tvSalary.setText(Utils.context.getString(R.string.salary_interval, info.getPosition().getSalary_min(), info.getPosition().getSalary_max()));

        if (TextUtils.isEmpty(info.getPosition().getNature())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(info.getPosition().getNature());
        }

        if (Utils.safeParseDouble(info.getPosition().getReward_member_money()) == 0.0) {
            tvReward.setVisibility(View.GONE);
        } else {
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setText(Utils.context.getString(R.string.reward, info.getPosition().getReward_member_money()));
        }

        tvName.setText(info.getCompany().getName());
        // City, county, minimum age, maximum age and gender are passed in that order as the format
        // arguments of work_info.
        tvInfo.setText(Utils.context.getString(R.string.work_info,
                info.getPosition().getCity(),
                info.getPosition().getCounty(),
                info.getPosition().getAge_min(),
                info.getPosition().getAge_max(),
                info.getPosition().getGender()));

        ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(info.getCompany().getImg_src()), ivLogo);
    }

    /**
     * Hides the whole resume block when there is no resume, and otherwise fills in age, gender,
     * name, profession and avatar.
     */
    private void bindResumeInfo(PositionInfo info) {
        if (info.getInfo_resume() == null) {
            constraintlayout_resume.setVisibility(View.GONE);
            return;
        } else {
            constraintlayout_resume.setVisibility(View.VISIBLE);
        }
        tvAge.setText(getString(R.string.age, info.getInfo_resume().getAge()));
        tvSex.setText(info.getInfo_resume().getGender());
        tvReferrerResumeName.setText(info.getInfo_resume().getName());
        tvReferrerResumeTitle.setText(info.getInfo_resume().getProfession_second_name());
        ImageUtil.loadImage(context, QiNiuUtil.toFullUrl(info.getInfo_resume().getAvatar()), ivHead);
    }

    @OnClick(R.id.tv_look_resume)
    public void onClick() {
        // positionInfo is null only when initView rejected the data, so taps are ignored in that
        // case.
        if (positionInfo == null) {
            return;
        }
        ResumeDetailActivity.resumeComplete(context, positionInfo.getInfo_resume().getUuid());
    }

    @OnClick(R.id.layout_info)
    public void goWorkDetail(){
        if (positionInfo == null) {
            return;
        }
        WorkDetailActivity.start(this,positionInfo.getPosition_uuid(),null);
    }
}
