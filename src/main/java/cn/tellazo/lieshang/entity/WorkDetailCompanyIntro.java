package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * Marks a section row of the position detail list; the data comes from WorkDetail.
 */
public class WorkDetailCompanyIntro implements RvItemInterface {
}
