/*
 * Carries a single answer string; nothing here parses or escapes its HTML.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * A FAQ answer as HTML.
 */
public class QuestionDetail {

    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
