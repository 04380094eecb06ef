package com.torvonex.privatefolder.setup;

/**
 * One answer of the "which file did you lock?" question: the shown name, the locked file's path
 * for the correct answer, whether the user picked it, and whether it is the correct one.
 */
public class PrivateAnswer {
    /**
     * All fields are public and have no setters. Only selected has no getter, so it is read and
     * written directly.
     */
    public String answer;
    public String privatePath;
    public boolean selected;
    public boolean correct;

    public PrivateAnswer(String answer, String privatePath, boolean selected, boolean correct) {
        this.answer = answer;
        this.privatePath = privatePath;
        this.selected = selected;
        this.correct = correct;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPrivatePath() {
        return privatePath;
    }

    public boolean isCorrect() {
        return correct;
    }
}
