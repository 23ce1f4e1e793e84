/*
 * Holds one city for a grid cell: its display name, its adCode and two edge flags. The constructor
 * sets only the name and the adCode.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A city cell of the grid; left/right mark the first and last cell of a grid row.
 */
public class CityLocationGridItem implements RvItemInterface {

    private String content;
    private String adCode;
    /**
     * Both flags start false; whatever builds the grid must call setLeft and setRight itself for
     * the cells at the row edges.
     */
    private boolean left;
    private boolean right;

    public CityLocationGridItem(String content, String adCode) {
        this.content = content;
        this.adCode = adCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
