/*
 * Binds MineFragment to its inflated layout. It looks up each required view by id and stores it in
 * the fragment's fields. It also attaches debouncing click listeners that forward to onClick,
 * onClick2 or the no-argument onClick. Every clickable view is kept in a field of this class so
 * that unbind can detach its listener and drop the references. Unbind clears the fragment's view
 * fields in the same pass, and it may run only once.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. unbind uses the null value to detect that it
     * was already called.
     */
    private MineFragment fragment;
    /**
     * These view fields exist only so that unbind can remove each listener again.
     */
    private View copyView;
    private View inviteCodeLayout;
    private View teamLayout;
    private View resumeLayout;
    private View referrerResumeLayout;
    private View applyLayout;
    private View postLayout;
    private View attentionLayout;
    private View becameAgentLayout;
    private View settingsView;
    private View lookDetailView;
    private View withdrawalView;
    private View baseInfoView;
    private View rewardView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted description names the field in that error.
        fragment.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        fragment.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        fragment.tvRewardValue = Utils.findRequiredViewAsType(source, R.id.tv_reward_value, "field 'tvRewardValue'", TextView.class);
        fragment.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
        fragment.tv_invote_code = Utils.findRequiredViewAsType(source, R.id.tv_invote_code, "field 'tv_invote_code'", TextView.class);

        // tv_copy is both a bound field and a click target, so it is looked up once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick2'");
        fragment.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        copyView = view;
        // The debouncing listener drops a click that arrives before the debounce resets, so a
        // quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick2(view);
            }
        });


        // The layout entries below all go to onClick(View), which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.layout_invite_code, "method 'onClick'");
        inviteCodeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_team, "method 'onClick'");
        teamLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_resume, "method 'onClick'");
        resumeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_referrer_resume, "method 'onClick'");
        referrerResumeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_apply, "method 'onClick'");
        applyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_post, "method 'onClick'");
        postLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_attention, "method 'onClick'");
        attentionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_became_agent, "method 'onClick'");
        becameAgentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        // The settings, detail, withdrawal and base-info views go to onClick2(View), like tv_copy
        // above.
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick2'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick2(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_look_detail, "method 'onClick2'");
        lookDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick2(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick2'");
        withdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick2(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_base_info, "method 'onClick2'");
        baseInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick2(view);
            }
        });

        // tv_reward goes to the no-argument onClick, which opens the reward explanation page.
        view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
        rewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for the clearing below after the field is
        // nulled.
        MineFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.ivHead = null;
        fragment.tvName = null;
        fragment.tvLocation = null;
        fragment.tvRewardValue = null;
        fragment.tvBroker = null;
        fragment.tv_invote_code = null;
        fragment.tv_copy = null;

        // Removing the listener stops the view from still referencing the fragment through the
        // anonymous listener.
        copyView.setOnClickListener(null);
        copyView = null;

        inviteCodeLayout.setOnClickListener(null);
        inviteCodeLayout = null;
        teamLayout.setOnClickListener(null);
        teamLayout = null;
        resumeLayout.setOnClickListener(null);
        resumeLayout = null;
        referrerResumeLayout.setOnClickListener(null);
        referrerResumeLayout = null;
        applyLayout.setOnClickListener(null);
        applyLayout = null;
        postLayout.setOnClickListener(null);
        postLayout = null;
        attentionLayout.setOnClickListener(null);
        attentionLayout = null;
        becameAgentLayout.setOnClickListener(null);
        becameAgentLayout = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        lookDetailView.setOnClickListener(null);
        lookDetailView = null;
        withdrawalView.setOnClickListener(null);
        withdrawalView = null;
        baseInfoView.setOnClickListener(null);
        baseInfoView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
    }
}
