/*
 * Holds one company's name, address, intro text and image, plus its open positions as HomeItem
 * cards, all as plain fields behind underscore-named accessors such as company_name and img_src.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.HomeItem;

import java.util.List;

/**
 * A company with its open positions.
 */
public class CompanyDetail {

    private String companyName;
    private String companyAddress;
    private String intro;
    private String imgSrc;
    /**
     * Named position although it holds a list; it is null, not empty, when never set.
     */
    private List<HomeItem> position;

    public String getCompany_name() {
        return companyName;
    }

    public void setCompany_name(String companyName) {
        this.companyName = companyName;
    }

    public String getCompany_address() {
        return companyAddress;
    }

    public void setCompany_address(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImg_src() {
        return imgSrc;
    }

    public void setImg_src(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public List<HomeItem> getPosition() {
        return position;
    }

    public void setPosition(List<HomeItem> position) {
        this.position = position;
    }
}
