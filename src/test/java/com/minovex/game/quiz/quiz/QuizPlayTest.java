/*
 * Plays a full ten-question round on QuizPlayActivity. It checks the mark each answer gets, the
 * next button after a mistake, and the result screen with its counts. The helpers recover the
 * correct answer from the screen alone: ari finds the shown verse among the questions for keys 1
 * to 99, getRightAnswer renders its address, and answer picks the matching or a non-matching
 * option.
 */
package com.minovex.game.quiz.quiz;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minovex.game.quiz.TestSupport;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;
import com.minovex.game.quiz.quiz.activity.ResultActivity;
import com.minovex.game.quiz.quiz.model.Question;
import com.minovex.game.quiz.quiz.model.QuizManager;
import com.minovex.library.base.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    /**
     * Parallel arrays: ANSWERS[i] shows the text of option i and CONTAINERS[i] is the view whose
     * background marks it.
     */
    private static final int[] ANSWERS = {R.id.firstAnswer, R.id.secondAnswer, R.id.thirdAnswer, R.id.fourthAnswer};
    private static final int[] CONTAINERS = {R.id.firstAnswerContainer, R.id.secondAnswerContainer,
            R.id.thirdAnswerContainer, R.id.fourthAnswerContainer};

    private final Application app = RuntimeEnvironment.getApplication();
    private QuizPlayActivity play;

    /**
     * The index of the answer that is (or is not) the address of the verse on screen.
     */
    private int answer(boolean right) {
        String verse = ((TextView) play.findViewById(R.id.question)).getText().toString();
        String address = QuizManager.getInstance().getRightAnswer(ari(verse));
        for (int i = 0; i < ANSWERS.length; i++) {
            // With right false this returns the first option whose text differs from the right
            // address.
            if (address.equals(((TextView) play.findViewById(ANSWERS[i])).getText().toString()) == right) {
                return i;
            }
        }
        throw new AssertionError("no such answer");
    }

    private String ari(String verse) {
        // The shown verse is assumed to be among the questions for keys 1 to 99; otherwise the
        // test fails with the verse as its message.
        for (int day = 1; day <= 99; day++) {
            Question question = QuizManager.getInstance().getQuestion(app, String.valueOf(day));
            if (question.verse.equals(verse)) {
                return question.ari;
            }
        }
        throw new AssertionError(verse);
    }

    private int background(int i) {
        // Reads which drawable resource the container's current background was created from.
        return shadowOf(play.findViewById(CONTAINERS[i]).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightAndWrongAnswersAreMarkedAndTheTenthOpensTheResult() {
        ActivityController<QuizPlayActivity> controller = Robolectric.buildActivity(QuizPlayActivity.class).setup();
        play = controller.get();
        // The first question is today's, keyed by month and day.
        Question today = QuizManager.getInstance().getQuestion(app, DateUtil.getMMddDateString(Calendar.getInstance()));
        assertEquals(today.verse, ((TextView) play.findViewById(R.id.question)).getText().toString());

        int right = answer(true);
        play.findViewById(ANSWERS[right]).performClick();
        assertEquals(R.drawable.bg_chocie_right, background(right));
        // A right answer is marked green and the mark clears after 1000 ms, with no next button
        // needed.
        TestSupport.idle(1000);
        assertEquals(R.drawable.bg_chocie_white, background(right));

        int wrong = answer(false);
        // right is taken again for the new question, before the wrong option is tapped.
        right = answer(true);
        play.findViewById(ANSWERS[wrong]).performClick();
        // A wrong tap marks that option red and also marks the right one; both texts turn white,
        // and next appears and must be pressed to go on.
        assertEquals(R.drawable.bg_chocie_red, background(wrong));
        assertEquals(R.drawable.bg_chocie_right, background(right));
        int white = app.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) play.findViewById(ANSWERS[wrong])).getCurrentTextColor());
        assertEquals(white, ((TextView) play.findViewById(ANSWERS[right])).getCurrentTextColor());
        assertEquals(View.VISIBLE, play.findViewById(R.id.next).getVisibility());
        play.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.next).getVisibility());

        // Questions 3 to 10 are answered right, and no activity may start before the tenth, so the
        // round counts 9 right and 1 wrong.
        for (int i = 3; i <= 10; i++) {
            play.findViewById(ANSWERS[answer(true)]).performClick();
            TestSupport.idle(1000);
            if (i < 10) {
                assertNull(shadowOf(app).getNextStartedActivity());
            }
        }
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(9, result.getIntExtra("quiz_right_count", 0));
        assertEquals(1, result.getIntExtra("quiz_wrong_count", 0));

        // A further tap and back after the round finish the activity; destroying it and idling
        // lets pending delayed work run after destroy, which must not throw.
        play.findViewById(ANSWERS[answer(true)]).performClick();
        play.findViewById(R.id.back).performClick();
        assertEquals(true, play.isFinishing());
        controller.pause().stop().destroy();
        TestSupport.idle(1000);
    }
}
