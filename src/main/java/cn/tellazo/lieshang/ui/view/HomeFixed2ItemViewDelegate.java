/*
 * Renders the fixed banner row of the home list for HomeFixed2Item entries. convert chooses the
 * look by exact match on the content string. The recommendation heading and any unmatched content
 * show an image and hide the text frame, each with a different image. The two-line slogan string
 * hides the image and shows the content as text. The content must be non-null, because equals is
 * called on it.
 */
package cn.tellazo.lieshang.ui.view;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.HomeFixed2Item;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lib.common.ui.view.RvItemInterface;

public class HomeFixed2ItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
    @Override
    public boolean isForViewType(RvItemInterface item, int position) {
        return item instanceof HomeFixed2Item;
    }

    @Override
    public void convert(ViewHolder holder, RvItemInterface item, int position) {
        HomeFixed2Item rvItem = (HomeFixed2Item) item;
        if(rvItem.getContent().equals("为您推荐")){
            holder.setVisible(R.id.pic,true);
            holder.setVisible(R.id.textContentFrame,false);
            holder.setImageResource(R.id.pic,R.mipmap.pic_home_recommend);
        }else if(rvItem.getContent().equals("中国灵活用工服务平台\n创业就业直通车")) {
            holder.setText(R.id.tv_content,rvItem.getContent());
            holder.setVisible(R.id.pic,false);
            holder.setVisible(R.id.textContentFrame,true);
        }else {
            holder.setVisible(R.id.pic,true);
            holder.setVisible(R.id.textContentFrame,false);
            holder.setImageResource(R.id.pic,R.mipmap.pic_home_other_positions);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_home_fixed2;
    }
}
