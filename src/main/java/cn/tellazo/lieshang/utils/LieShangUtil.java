/*
 * Gathers app-wide static helpers: the shared V1Api service, a city DAO opened from region.db,
 * adding and removing an empty-state view, filling a home list item, starting a private chat,
 * sorting cities and joining place names. initDatabase must run before getCityDao returns anything
 * but null. showEmptyView first removes the view found by id layout_empty and then adds a new one,
 * so repeated calls do not stack empty views.
 */
package cn.tellazo.lieshang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.data.CityDao;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import cn.tellazo.lieshang.data.http.V1Api;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;

import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.room.RoomUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.Utils;

public class LieShangUtil {
    /**
     * Built once when the class loads and shared by other helpers such as QiNiuUtil.
     */
    public static final V1Api api = HttpRequest.createService(V1Api.class);

    /**
     * Null until initDatabase runs.
     */
    private static CityDao cityDao;

    public static void initDatabase() {
        cityDao = RoomUtil.getDatabase(LieShangAppDatabase.class, "region.db", null).getCityDao();
    }

    public static CityDao getCityDao() {
        return cityDao;
    }

    /***************************
     * 在Activity的内容区域显示空界面
     **************************/
    public static void showEmptyView(Activity activity, @DrawableRes int imgRes, String title) {
        // android.R.id.content is the container holding the activity's layout, so the empty view
        // is added next to that layout inside it.
        showEmptyView((ViewGroup) activity.findViewById(android.R.id.content), imgRes, title);
    }

    /*****************************************
     * 显示空界面
     * ***************************************/
    public static void showEmptyView(View view, @DrawableRes int imgRes, String title) {
        if (view == null) {
            return;
        }

        removeEmptyView(view);//移除旧界面

        // Inflated with no parent, so view_empty's root layout params are dropped and the parent's
        // defaults apply when it is added.
        View viewEmpty = LayoutInflater.from(Utils.context).inflate(R.layout.view_empty,
                null);
        TextView tv_empty = viewEmpty.findViewById(R.id.tv_empty);
        tv_empty.setText(title);

        ImageView iv_empty = viewEmpty.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(imgRes);

        // For a view that is not a ViewGroup, the inflated view is discarded and nothing appears.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(viewEmpty);//view不用setVisible了
        }
    }

    /*******************************
     * 移除Activity内容区域的空界面
     *******************************/
    public static void removeEmptyView(Activity activity) {
        removeEmptyView((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /********************
     * 移除view中的空界面
     *****************/
    public static void removeEmptyView(View view) {
        if (view == null) {
            return;
        }

        // Looks the empty view up by id layout_empty, and does nothing when there is none.
        View emptyView = view.findViewById(R.id.layout_empty);
        if (emptyView != null) {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeView(emptyView);
            }
        }
    }

    /**
     * Parses both parts as integers, so "05" and "10" show as "5 - 10". If either part fails to
     * parse, both strings are shown unchanged, so "3k" and "5k" show as "3k - 5k".
     */
    public static void setRangeText(TextView tv, String s1, String s2) {
        try {
            tv.setText(Integer.parseInt(s1) + " - " + Integer.parseInt(s2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tv.setText(s1 + " - " + s2);
        }
    }

    /************************
     * 打开与指定用户的单聊会话
     *********************/
    public static void startConversation(Context context, String targetId, ChatCommunicationList.DataBeanX.DataBean bean) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", bean.getCompany().getName()).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.putExtra("EXTRA_PARCELABLE", bean);
        context.startActivity(intent);
    }

    public static void bindHomeItem(HomeItem data, View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_salary = view.findViewById(R.id.tv_salary);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_reward = view.findViewById(R.id.tv_reward);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_info = view.findViewById(R.id.tv_info);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);

        tv_title.setText(data.getName());
        tv_salary.setText(Utils.context.getString(R.string.salary_interval, data.getSalary_min(), data.getSalary_max()));
        // 设置性质
        if (TextUtils.isEmpty(data.getNature()))
            tv_type.setVisibility(View.GONE);
        else {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(data.getNature());
        }

        // 设置奖励
        if (Utils.safeParseDouble(data.getReward_member_money()) == 0)
            tv_reward.setVisibility(View.GONE);
        else {
            tv_reward.setVisibility(View.VISIBLE);
            tv_reward.setText(Utils.context.getString(R.string.reward, data.getReward_member_money()));
        }

        tv_name.setText(data.getCompany_name());
        // 设置信息
        tv_info.setText(Utils.context.getString(R.string.work_info, data.getCity(),
                data.getCounty(), data.getAge_min(), data.getAge_max(), data.getGender()));
        // The logo address goes through toFullUrl, so relative storage keys become full URLs.
        ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(data.getImg_src()), iv_logo);
    }

    /*****
     * 对给定的城市集合进行排序
     *****/
    public static void sortCities(List<CityItem> data) {
        // Sorts the given list in place using compareCities.
        Collections.sort(data, (o1, o2) -> compareCities(o1, o2));
    }

    /**
     * Orders cities in three tiers. Entries whose district equals their city come first, then
     * entries whose city equals their province, then the rest by English district name. So an
     * entry whose city equals its district sorts before any other entry, whatever the names. Ties
     * in both flags fall to getDistrict_county_en.
     */
    private static int compareCities(CityItem cityItem1, CityItem cityItem2) {
        boolean district1 = cityItem1.getCity().equals(cityItem1.getDistrict_county());
        boolean district2 = cityItem2.getCity().equals(cityItem2.getDistrict_county());
        if (district1 != district2)
            return district1 ? -1 : 1;
        boolean province1 = cityItem1.getProvince().equals(cityItem1.getCity());
        boolean province2 = cityItem2.getProvince().equals(cityItem2.getCity());
        if (province1 != province2)
            return province1 ? -1 : 1;
        return cityItem1.getDistrict_county_en().compareTo(cityItem2.getDistrict_county_en());
    }

    /*********************
     * 依次拼接三个字符串，与前一个相同的字符串不重复拼接
     */
    public static String joinStrings(String first, String second, String third) {
        // Examples: ("Beijing","Beijing","Chaoyang") gives "BeijingChaoyang", and
        // ("Guangdong","Shenzhen","Shenzhen") gives "GuangdongShenzhen". A null second stops after
        // the first part and drops third. Third is compared only with second, so ("A","B","A")
        // gives "ABA".
        StringBuilder builder = new StringBuilder();

        try {
            if (null != first && first.equals(second))
                builder.append(first);
            else
                builder.append(first == null ? "" : first).append(second == null ? "" : second);

            if (null == second || second.equals(third))
                return builder.toString();

            builder.append(third == null ? "" : third);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
