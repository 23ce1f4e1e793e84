package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * The clear-history row of the search screen.
 */
public class SearchHistoryDelItem implements RvItemInterface {
}
