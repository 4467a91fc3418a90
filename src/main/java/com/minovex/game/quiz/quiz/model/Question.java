/*
 * Serializable holder for one quiz question's verse text and its ari string, with a toString for
 * logging.
 */
package com.minovex.game.quiz.quiz.model;

import java.io.Serializable;

public class Question implements Serializable {
    public String verse;

    public String ari;

    @Override
    public String toString() {
        return "Question{" +
                "verse='" + verse + '\'' +
                ", ari='" + ari + '\'' +
                '}';
    }
}
