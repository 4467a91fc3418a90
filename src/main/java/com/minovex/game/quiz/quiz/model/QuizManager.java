/*
 * Serves quiz questions and builds their multiple-choice answers. The question list is parsed from
 * an asset on the first call that passes a Context, then kept in the singleton. Questions are
 * picked by day number or at random. Answers are verse addresses rendered as text, so right and
 * wrong answers are compared as strings.
 */
package com.minovex.game.quiz.quiz.model;

import android.content.Context;
import android.widget.TextView;

import com.minovex.library.base.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The questions (verses from the asset questions.json) and their answers. An answer is the verse's
 * address: ari packs it as book << 16 | chapter << 8 | verse, books 1 to 66 in canonical order.
 */
public class QuizManager {

    private static final String[] BOOKS = {"Genesis", "Exodus", "Leviticus", "Numbers",
            "Deuteronomy", "Joshua", "Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings",
            "1 Chronicles", "2 Chronicles", "Ezra", "Nehemiah", "Esther", "Job", "Psalms",
            "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah", "Jeremiah", "Lamentations",
            "Ezekiel", "Daniel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum",
            "Habakkuk", "Zephaniah", "Haggai", "Zechariah", "Malachi", "Matthew", "Mark", "Luke",
            "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians", "Ephesians",
            "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy",
            "2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter", "2 Peter", "1 John",
            "2 John", "3 John", "Jude", "Revelation"};

    private static QuizManager sInstance;

    private final Random mRandom = new Random();
    private List<Question> mQuestions;

    public static synchronized QuizManager getInstance() {
        if (sInstance == null) {
            sInstance = new QuizManager();
        }
        return sInstance;
    }

    private List<Question> getQuestions(Context context) {
        if (mQuestions == null) {
            // The cached list is never shuffled in place; getQuizAnswer shuffles a copy, so the
            // day-to-question mapping in getQuestion stays the same.
            mQuestions = Arrays.asList(GsonUtil.fromJson(
                    GsonUtil.loadJSONFromAsset(context, "questions.json"), Question[].class));
        }
        return mQuestions;
    }

    /**
     * The question of the day: the MMdd number picks an entry, modulo the count.
     */
    public Question getQuestion(Context context, String mMdd) {
        List<Question> questions = getQuestions(context);
        // For example, "0316" parses to 316, which with 200 questions selects index 116. An empty
        // list makes the modulo throw ArithmeticException.
        return questions.get(Integer.parseInt(mMdd) % questions.size());
    }

    public Question getNextRandomQuestion(Context context) {
        List<Question> questions = getQuestions(context);
        return questions.get(mRandom.nextInt(questions.size()));
    }

    /**
     * Renders an address as "Book chapter:verse", e.g. "John 3:16".
     */
    public String getRightAnswer(String ari) {
        int value = Integer.parseInt(ari);
        // Worked through for John 3:16: ari 2818832 >> 16 is 43, so BOOKS[42] gives John; (>> 8) &
        // 0xff gives chapter 3, and & 0xff gives verse 16. Chapter and verse each fit in 8 bits,
        // from 0 to 255.
        return BOOKS[(value >> 16) - 1] + " " + ((value >> 8) & 0xff) + ":" + (value & 0xff);
    }

    /**
     * count distinct wrong answers, the addresses of other questions, plus the right one when
     * includeRight. The questions must already be loaded.
     */
    public ArrayList<String> getQuizAnswer(int count, String ari, boolean includeRight) {
        String right = getRightAnswer(ari);
        List<Question> others = new ArrayList<>(mQuestions);
        Collections.shuffle(others, mRandom);
        ArrayList<String> answers = new ArrayList<>();
        for (Question question : others) {
            String answer = getRightAnswer(question.ari);
            // Duplicates are judged on the rendered text, so two questions with the same address
            // give one choice. If there are too few distinct other addresses, fewer than count
            // wrong answers come back.
            if (answers.size() < count && !answer.equals(right) && !answers.contains(answer)) {
                answers.add(answer);
            }
        }
        if (includeRight) {
            // The right answer is always appended last, after the shuffled wrong ones.
            answers.add(right);
        }
        return answers;
    }

    public boolean isAnswerRight(TextView textView, String right) {
        // The comparison is exact, so the right string must come from getRightAnswer for a match.
        return textView.getText().toString().equals(right);
    }
}
