/*
 * Wraps a list of QuestionItem under the single property data; getData returns null until setData
 * has stored a list.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.QuestionItem;

import java.util.List;

public class QuestionList {

    private List<QuestionItem> data;

    public List<QuestionItem> getData() {
        return data;
    }

    public void setData(List<QuestionItem> data) {
        this.data = data;
    }
}
