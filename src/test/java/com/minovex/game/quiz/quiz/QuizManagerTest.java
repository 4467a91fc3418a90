/*
 * Exercises the QuizManager singleton directly: turning packed verse addresses into readable text,
 * picking a question for a day key, and building multiple-choice answers.
 */
package com.minovex.game.quiz.quiz;

import android.app.Application;
import android.widget.TextView;

import com.minovex.game.quiz.quiz.model.Question;
import com.minovex.game.quiz.quiz.model.QuizManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final QuizManager quiz = QuizManager.getInstance();

    @Test
    public void addressesRenderAsBookChapterAndVerse() {
        // An address packs book, chapter and verse as book<<16 | chapter<<8 | verse, passed as a
        // decimal string; John 3:16 is 43*65536 + 3*256 + 16 = 2818832.
        assertEquals("Genesis 1:1", quiz.getRightAnswer(String.valueOf(1 << 16 | 1 << 8 | 1)));
        assertEquals("John 3:16", quiz.getRightAnswer(String.valueOf(43 << 16 | 3 << 8 | 16)));
        assertEquals("Psalms 119:105", quiz.getRightAnswer(String.valueOf(19 << 16 | 119 << 8 | 105)));
        assertEquals("Revelation 21:4", quiz.getRightAnswer(String.valueOf(66 << 16 | 21 << 8 | 4)));
    }

    @Test
    public void everyDayHasAQuestionAndNextDaysDiffer() {
        for (int month = 1; month <= 12; month++) {
            // Days run to 30 so that day+1 reaches 31 in every month, including keys such as 0231
            // that are not calendar dates; each key must still give a question whose verse differs
            // from the day before.
            for (int day = 1; day < 31; day++) {
                Question today = quiz.getQuestion(app, String.format("%02d%02d", month, day));
                Question tomorrow = quiz.getQuestion(app, String.format("%02d%02d", month, day + 1));
                assertNotEquals(today.verse, tomorrow.verse);
            }
        }
    }

    @Test
    public void answersAreFourDistinctAddressesHoldingTheRightOne() {
        for (int day = 0; day < 40; day++) {
            Question question = quiz.getQuestion(app, String.valueOf(day));
            String right = quiz.getRightAnswer(question.ari);
            // With 3 and true the list holds four distinct addresses, one of them right; with
            // false the right address is absent. Keys 0 to 39 here are plain numbers, not MMdd.
            ArrayList<String> answers = quiz.getQuizAnswer(3, question.ari, true);
            assertEquals(4, answers.size());
            assertEquals(4, new HashSet<>(answers).size());
            assertTrue(answers.contains(right));
            assertFalse(quiz.getQuizAnswer(3, question.ari, false).contains(right));
        }
        TextView shown = new TextView(app);
        shown.setText("John 3:16");
        // isAnswerRight compares the TextView's shown text with the given address.
        assertTrue(quiz.isAnswerRight(shown, "John 3:16"));
        assertFalse(quiz.isAnswerRight(shown, "John 3:17"));
    }
}
