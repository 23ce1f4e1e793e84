/*
 * Pairs one team member with a page of that member's members. It reuses TeamMemberDataBean for the
 * member and MyTeamModel.ListsBean for the page, and both stay null until they are set.
 */
package cn.tellazo.lieshang.entity;

/**
 * A member with a page of that member's own members: {"detail":member,"lists":{"data":[...]}}.
 */
public class DownLevelDetailModel {

    private TeamMemberDataBean detail;
    private MyTeamModel.ListsBean lists;

    public TeamMemberDataBean getDetail() {
        return detail;
    }

    public void setDetail(TeamMemberDataBean detail) {
        this.detail = detail;
    }

    public MyTeamModel.ListsBean getLists() {
        return lists;
    }

    public void setLists(MyTeamModel.ListsBean lists) {
        this.lists = lists;
    }
}
