package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * An image row of the chat list.
 */
public class ChatRightImgItem implements RvItemInterface {
}
