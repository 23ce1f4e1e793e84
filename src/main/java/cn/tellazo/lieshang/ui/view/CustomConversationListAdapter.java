/*
 * Replaces the chat library's conversation list rows with a custom row showing avatar, title, last
 * message and a time label. newView inflates the row layout, and bindView fills it from the
 * UIConversation at that position. The label shows HH:mm for times from today's midnight onward,
 * the Chinese word for yesterday for the previous calendar day, and yyyy-MM-dd for anything older.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.lieshang.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lib.common.utils.ImageUtil;

public class CustomConversationListAdapter extends ConversationListAdapter {
    private LayoutInflater inflater;
    /**
     * Static formatters, shared by all instances, that use the device's default time zone and
     * locale.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CustomConversationListAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return inflater.inflate(R.layout.chat_list_item_2, group, false);
    }


    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // Uses a holder stored in the view's tag when there is one; otherwise binds a new holder
        // to the row.
        ViewHolder holder=null;
        if(v.getTag()==null){
            holder=new ViewHolder(v);
        }else{
            holder=(ViewHolder) v.getTag();
        }
        holder.tvName.setText(data.getUIConversationTitle());
        ImageUtil.loadImage(v.getContext(), data.getIconUrl(), holder.ivHead);
        holder.tvDes.setText(data.getConversationContent());
        // Midnight at the start of today in local time, then midnight one day earlier; together
        // they bound the yesterday range.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        long todayTime = today.getTimeInMillis();
        today.add(Calendar.DATE, -1);
        long yesterdayTime = today.getTimeInMillis();

        // Example: with today's midnight at T, a time of T-1h shows yesterday, T-25h shows the
        // date, and T+5h shows the clock time. A time exactly at yesterday's midnight falls into
        // the date branch, because both comparisons are strict.
        if(data.getUIConversationTime() < todayTime){
            if(data.getUIConversationTime() > yesterdayTime){
                holder.tvDate.setText("昨天");
            }else{
                holder.tvDate.setText(dateFormat.format(data.getUIConversationTime()));
            }
        }else{
            holder.tvDate.setText(timeFormat.format(data.getUIConversationTime()));
        }
    }

    class ViewHolder{
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_date)
        TextView tvDate;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * The row id is the position itself, so an item's id changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
