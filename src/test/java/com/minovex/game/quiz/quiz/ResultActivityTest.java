/*
 * Robolectric tests of the result screen. They start ResultActivity with right and wrong counts in
 * its intent and read its labels. They also click its two buttons and check that each one finishes
 * the screen.
 */
package com.minovex.game.quiz.quiz;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.minovex.game.quiz.quiz.activity.ResultActivity;
import com.minovex.library.base.FontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The two extras are the counts the screen reads. setup() drives the activity through create,
     * start and resume, so its views exist before findViewById is called.
     */
    private ResultActivity open(int right, int wrong) {
        Intent intent = new Intent(app, ResultActivity.class)
                .putExtra("quiz_right_count", right).putExtra("quiz_wrong_count", wrong);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCountsAndPraisesOnlyAbove60Percent() {
        // 7 of 10 is 70%, above the 60% line, so the praise message is expected. Each count is
        // shown as its label, a colon and the number, with no space.
        ResultActivity good = open(7, 3);
        assertEquals("Right:7", text(good, R.id.rightNum));
        assertEquals("Wrong:3", text(good, R.id.wrongNum));
        assertEquals("Keep up the good work!", text(good, R.id.keepUp));
        assertSame(FontUtils.getRobotoMedium(), ((TextView) good.findViewById(R.id.rightNum)).getTypeface());

        // 3 of 5 is exactly 60%, and that gives the "Keep trying" message, so praise needs
        // strictly more than 60%.
        ResultActivity sixty = open(3, 2);
        assertEquals("Keep trying !", text(sixty, R.id.keepUp));
        sixty.findViewById(R.id.oneMoreRound).performClick();
        assertTrue(sixty.isFinishing());
        good.findViewById(R.id.back).performClick();
        assertTrue(good.isFinishing());
    }
}
