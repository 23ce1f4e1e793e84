/*
 * Holds one page of team members plus a TeamShareBean. Both are nested objects that stay null
 * until they are set, and ListsBean is shared with DownLevelDetailModel.
 */
package cn.tellazo.lieshang.entity;

import java.util.List;

/**
 * The team response: {"lists":{"data":[member]},"share":upline}.
 */
public class MyTeamModel {

    private ListsBean lists;
    private TeamShareBean share;

    public ListsBean getLists() {
        return lists;
    }

    public void setLists(ListsBean lists) {
        this.lists = lists;
    }

    public TeamShareBean getShare() {
        return share;
    }

    public void setShare(TeamShareBean share) {
        this.share = share;
    }

    /**
     * One page of team members; also used by DownLevelDetailModel.
     */
    public static class ListsBean {

        /**
         * Null until setData runs, so callers must tell a missing list apart from an empty page.
         */
        private List<TeamMemberDataBean> data;

        public List<TeamMemberDataBean> getData() {
            return data;
        }

        public void setData(List<TeamMemberDataBean> data) {
            this.data = data;
        }
    }
}
