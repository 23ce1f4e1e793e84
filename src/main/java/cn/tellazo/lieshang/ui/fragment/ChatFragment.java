package cn.tellazo.lieshang.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.event.ReloadChatListEvent;
import cn.tellazo.rongcloud_kit.RongCloudKitUtil;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseFragment;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;

// 直聊fragment的外层
public class ChatFragment extends BaseFragment {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.btn_chat_company)
    RadioButton btnChatCompany;
    @BindView(R.id.vp_chat)
    ViewPager vpChat;
    @BindView(R.id.tv_unread_company)
    TextView tvUnreadCompany;

    @BindViewModel
    ChatPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        SystemUIUtil.setHeightWithStatusBar(viewStatusBar, R.dimen.dp_6);
        fragments.add(new ChatCompanyFragment());
        fragments.add(new ChatCommunicateFragment());
        vpChat.setAdapter(new ChatAdapter(getChildFragmentManager()));
        vpChat.addOnPageChangeListener(new ChatPageChange());
        RongCloudKitUtil.connect(UserManager.getInstance().getUserInfo().getRongcloud_token());
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                EventBus.getDefault().post(new ReloadChatListEvent());
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    private void updateVisibility(){

    }


    @OnChange
    void onUnreadCountChanged(Integer unreadCount) {
        tvUnreadCompany.setText(String.valueOf(unreadCount));
        tvUnreadCompany.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    //设置直聊数量
    public void onTotalChatSizeChange(Integer size){
        if (btnChatCompany != null){
            btnChatCompany.setText(Utils.context.getString(R.string.company_chat, size));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @OnClick({R.id.btn_chat_company})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_company) {
            vpChat.setCurrentItem(0);
            updateTabChecked(0);
        }
    }

    private void updateTabChecked(int position) {
        switch (position) {
            case 0:
                btnChatCompany.setChecked(true);
                break;
            case 1:
                btnChatCompany.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    private class ChatPageChange extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            updateTabChecked(position);
        }
    }

    private class ChatAdapter extends FragmentPagerAdapter {

        ChatAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
