/*
 * Binds HomeItem rows of the home list. The item is stored as the tag on the row view and on its
 * sign-up button, the two listeners set by the owner are attached, and filling the fields is left
 * to LieShangUtil.bindHomeItem. The listeners read the clicked item back with View.getTag. They
 * are read when a row binds, so a row bound before a listener is set keeps the old or null one
 * until it binds again.
 */
package cn.tellazo.lieshang.ui.view;

import android.view.View;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lib.common.ui.view.RvItemInterface;

public class HomeItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

    private View.OnClickListener itemClickListener,signUpClickListener;

    public void setOnItemClickListener(View.OnClickListener listener){
        this.itemClickListener = listener;
    }

    public void setOnSignUpClickListener(View.OnClickListener listener) {
        this.signUpClickListener = listener;
    }

    @Override
    public boolean isForViewType(RvItemInterface item, int position) {
        return item instanceof HomeItem;
    }

    @Override
    public void convert(ViewHolder holder, RvItemInterface item, int position) {
        HomeItem rvItem = (HomeItem) item;

        View rl_root = holder.itemView;
        rl_root.setTag(rvItem);
        rl_root.setOnClickListener(itemClickListener);

        View tv_sign_up = holder.getView(R.id.tv_sign_up);
        tv_sign_up.setTag(rvItem);
        tv_sign_up.setOnClickListener(signUpClickListener);

        LieShangUtil.bindHomeItem(rvItem, holder.getConvertView());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_home_item;
    }


}
