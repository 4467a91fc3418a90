/*
 * Checks how quiz visits are stored and listed. Every visit on one day adds its counts into a
 * single QuizRecord row through GreenDaoManager's session. RecordActivity then lists the rows
 * newest first, under overall totals.
 */
package com.minovex.game.quiz.quiz;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.minovex.game.quiz.TestSupport;
import com.minovex.game.quiz.greendao.dao.QuizRecordDao;
import com.minovex.game.quiz.greendao.entity.QuizRecord;
import com.minovex.game.quiz.greendao.manager.GreenDaoManager;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;
import com.minovex.game.quiz.quiz.activity.RecordActivity;
import com.minovex.library.base.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Reads the same database that the activities write to.
     */
    private final QuizRecordDao dao = GreenDaoManager.getDaoSession().getQuizRecordDao();

    /**
     * Opens the quiz, taps the first answer the given number of times, one question each, and
     * leaves the screen.
     */
    private void visit(int answers) {
        // Tapping the first answer may be right or wrong, and only the sum matters; the counts are
        // checked only after destroy, so a visit's answers must be stored by then.
        ActivityController<QuizPlayActivity> play = Robolectric.buildActivity(QuizPlayActivity.class).setup();
        for (int i = 0; i < answers; i++) {
            play.get().findViewById(R.id.firstAnswer).performClick();
            play.get().findViewById(R.id.next).performClick();
            TestSupport.idle(1000);
        }
        play.pause().stop().destroy();
    }

    @Test
    public void visitsOfOneDayAddUpInOneRow() {
        visit(2);
        visit(3);
        // Visits of 2 and 3 answers must land in one row for today holding 5 answers in all.
        List<QuizRecord> rows = dao.loadAll();
        assertEquals(1, rows.size());
        QuizRecord today = rows.get(0);
        assertEquals(DateUtil.getYYYY_MM_DDDateString(Calendar.getInstance()), today.getDate());
        int right = Integer.parseInt(today.getRightNum());
        assertEquals(5, right + Integer.parseInt(today.getWrongNum()));
        // The rate is right*100/5 in integer arithmetic, then shown as a double: 3 right gives
        // 300/5 = 60, stored as 60.0%.
        assertEquals((double) (right * 100 / 5) + "%", today.getRate());
    }

    private String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListDaysNewestFirstUnderTheirTotals() {
        // Inserted out of order, so the list has to sort by date itself, newest first.
        dao.insert(new QuizRecord("2024-01-05", "3", "1", "75.0%"));
        dao.insert(new QuizRecord("2025-02-01", "2", "2", "50.0%"));
        dao.insert(new QuizRecord("2024-12-31", "1", "0", "100.0%"));
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleView);
        // Measuring and laying out by hand makes the RecyclerView bind its view holders, so the
        // cells can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Three rows give four items; position 0 is not a day row, so the days start at position
        // 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("2025-02-01", cell(list, 1, R.id.date));
        assertEquals("2024-12-31", cell(list, 2, R.id.date));
        assertEquals("2024-01-05", cell(list, 3, R.id.date));
        assertEquals("75.0%", cell(list, 3, R.id.rate));
        // The totals sum the rows: 3+2+1 = 6 right and 1+2+0 = 3 wrong, and 600/9 truncates to 66,
        // shown as 66.0% rather than rounded to 67.
        assertEquals("6", ((TextView) records.findViewById(R.id.rightNum)).getText().toString());
        assertEquals("3", ((TextView) records.findViewById(R.id.wrongNum)).getText().toString());
        assertEquals("66.0%", ((TextView) records.findViewById(R.id.rate)).getText().toString());
    }
}
