package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * The hot-search title row of the search screen.
 */
public class SearchHotTitleItem implements RvItemInterface {
}
