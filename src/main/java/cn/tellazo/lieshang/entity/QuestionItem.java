/*
 * Holds the uuid and question text of one FAQ entry, with no answer field; both strings are null
 * until they are set.
 */
package cn.tellazo.lieshang.entity;

/**
 * One FAQ entry; the answer is fetched by uuid.
 */
public class QuestionItem {

    private String uuid;
    private String question;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
