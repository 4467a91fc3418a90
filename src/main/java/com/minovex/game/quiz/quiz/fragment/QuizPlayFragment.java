/*
 * Runs a four-choice quiz screen. On view creation it shows the question picked for today's
 * month-day and shuffles its answers into four text views. Each tap marks the choice green or red
 * and updates two sets of counters: on a right answer it moves on after one second, on a wrong one
 * it shows a Next button. Every tenth answer since the last resume opens a result screen with the
 * counts since that resume. When the fragment is destroyed, the answer totals are merged into the
 * QuizRecord row for the date captured at start, and the time spent on screen is reported.
 */
package com.minovex.game.quiz.quiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.common.analyze.Analyze;
import com.minovex.game.quiz.base.BaseFragment;
import com.minovex.game.quiz.greendao.dao.QuizRecordDao;
import com.minovex.game.quiz.greendao.entity.QuizRecord;
import com.minovex.game.quiz.greendao.manager.GreenDaoManager;
import com.minovex.game.quiz.quiz.activity.ResultActivity;
import com.minovex.game.quiz.quiz.model.Question;
import com.minovex.game.quiz.quiz.model.QuizManager;
import com.minovex.game.quiz.util.ShareController;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.V;
import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.view.PromoterView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.greenrobot.greendao.query.QueryBuilder;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class QuizPlayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Text of the correct choice; getRightText finds the answer view showing exactly this string,
     * so the correct answer must be among the displayed strings.
     */
    private String mRightAnswer;

    private FrameLayout mFirstContainer;
    private FrameLayout mSecondContainer;
    private FrameLayout mThirdContainer;
    private FrameLayout mFourthContainer;

    private TextView mQuestionText;
    private TextView mFirstAnswer;
    private TextView mSecondAnswer;
    private TextView mThirdAnswer;
    private TextView mFourthAnswer;
    private ImageView mQuizNext;
    private Question mQuestion;
    private ShareController mController;
    /**
     * Answers in display order after shuffling: index 0 to 3 map to the first to fourth views and
     * to a) to d) in the share text, which reads all four indices.
     */
    private ArrayList<String> mAnswerList = new ArrayList<>();
    private ArrayList<TextView> mTextViewList = new ArrayList<>();

    /**
     * quizCount, mRightCount and mWrongCount are per-visit counters cleared in onResume; quizCount
     * decides when the result screen opens.
     */
    private int quizCount = 0;
    private int mRightCount = 0;
    private int mWrongCount = 0;
    private String mDate;
    /**
     * Never reset, so these hold every answer given during the fragment's life and are added to
     * the stored row in storageRecord.
     */
    private int mStorageRight = 0;
    private int mStorageWrong = 0;
    /**
     * Start time in milliseconds; showTime measures the stay from here.
     */
    private long mSystemTime;
    private PromoterView mPromoterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_play, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSystemTime = System.currentTimeMillis();
        initView(view);
        initData();
        AdsManager.attachAdView(getContext(), "result");
    }

    private void initView(View view) {
        mController = new ShareController();
        ImageView back = V.get(view, R.id.back);
        ImageView share = V.get(view, R.id.share);
        mQuizNext = V.get(view, R.id.next);

        mFirstAnswer = V.get(view, R.id.firstAnswer);
        mSecondAnswer = V.get(view, R.id.secondAnswer);
        mThirdAnswer = V.get(view, R.id.thirdAnswer);
        mFourthAnswer = V.get(view, R.id.fourthAnswer);

        mFirstContainer = V.get(view, R.id.firstAnswerContainer);
        mSecondContainer = V.get(view, R.id.secondAnswerContainer);
        mThirdContainer = V.get(view, R.id.thirdAnswerContainer);
        mFourthContainer = V.get(view, R.id.fourthAnswerContainer);
        mQuestionText = V.get(view, R.id.question);

        mPromoterView = V.get(view, R.id.promoterView);
        mPromoterView.setView(R.layout.view_banner);
        mPromoterView.getBanner().setDelayTime(4000);
        mPromoterView.initData("quizGaming");
        mPromoterView.setPromotionClickListener(new PromoterView.PromotionClickListener() {
            @Override
            public void onClick(AppModel model) {
                Analyze.trackUI("gaming_click", "action", "game_ad");
            }
        });

        back.setOnClickListener(v -> getActivity().finish());

        mQuizNext.setVisibility(View.GONE);
        // Loads a random question; initialNextQuestion already re-enables the answers, so the
        // extra setState(true) only repeats that.
        mQuizNext.setOnClickListener(v -> {
            initialNextQuestion();
            mQuizNext.setVisibility(View.GONE);
            setState(true);
        });

        // mTextViewList is still empty here, so only the containers are reset; the first
        // question's text colours come from the layout.
        resetBackGround();

        // Builds the text from the current question and all four answers, so it relies on a
        // question having been loaded.
        share.setOnClickListener(v -> {
            Analyze.trackUI("gaming_click", "action", "game_share");
            mController.share(getActivity(), "Do you know the answer?\n\n"
                    + mQuestion.verse + "\n\n"

                    + "a)" + mAnswerList.get(0) + "\n"
                    + "b)" + mAnswerList.get(1) + "\n"
                    + "c)" + mAnswerList.get(2) + "\n"
                    + "d)" + mAnswerList.get(3)

                    + "\n\nDownload Full Game:" + getResources().getString(R.string.quiz_share_url));
        });

        mFirstAnswer.setOnClickListener(this);
        mSecondAnswer.setOnClickListener(this);
        mThirdAnswer.setOnClickListener(this);
        mFourthAnswer.setOnClickListener(this);

        setState(true);

        // Must run before initData, because updateQuestion writes answers through mTextViewList.
        addAnswerBtn();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // The month-day string selects the day's question, while the full date in mDate is the key
        // of the QuizRecord row.
        String mMddDateString = DateUtil.getMMddDateString(calendar);
        mDate = DateUtil.getYYYY_MM_DDDateString(calendar);
        updateQuestion(mMddDateString);
    }

    private void addAnswerBtn() {

        // Clearing first keeps the list at exactly four views if this is called again.
        mTextViewList.clear();

        mTextViewList.add(mFirstAnswer);
        mTextViewList.add(mSecondAnswer);
        mTextViewList.add(mThirdAnswer);
        mTextViewList.add(mFourthAnswer);
    }

    private void updateQuestion(String dateStr) {

        mQuestion = QuizManager.getInstance().getQuestion(getContext(), dateStr);

        // When no question is returned, nothing on screen changes.
        if (mQuestion != null) {
            mRightAnswer = QuizManager.getInstance().getRightAnswer(mQuestion.ari);

            mAnswerList = QuizManager.getInstance().getQuizAnswer(3, mQuestion.ari, true);
            Collections.shuffle(mAnswerList);

            mQuestionText.setText(mQuestion.verse);

            // Writes each answer into the view at the same index, so a list longer than four would
            // overrun mTextViewList.
            for (int i = 0; i < mAnswerList.size(); i++) {
                mTextViewList.get(i).setText(mAnswerList.get(i));
            }
        }
    }

    private void initialNextQuestion() {

        // Enabling the answers and clearing the red and green marks before loading means no state
        // from the previous question carries over.
        setState(true);

        resetBackGround();

        mQuestion = QuizManager.getInstance().getNextRandomQuestion(getContext());
        if (mQuestion != null) {
            mRightAnswer = QuizManager.getInstance().getRightAnswer(mQuestion.ari);

            mAnswerList = QuizManager.getInstance().getQuizAnswer(3, mQuestion.ari, true);

            KLog.e("list" + mAnswerList.size());
            Collections.shuffle(mAnswerList);

            mQuestionText.setText(mQuestion.verse);

            for (int i = 0; i < mAnswerList.size(); i++) {
                KLog.e("list" + i);
                mTextViewList.get(i).setText(mAnswerList.get(i));
            }
        }
    }

    /**
     * Handles a tap on one of the answers.
     */
    @Override
    public void onClick(View v) {
        // The count rises before any check, so the tenth tap is the one that reaches quizCount %
        // 10 == 0.
        Analyze.trackUI("gaming_click", "action", "game_chance");
        quizCount++;
        boolean isRight = QuizManager.getInstance().isAnswerRight((TextView) v, mRightAnswer);
        mQuizNext.setVisibility(View.GONE);
        // Disables all four answers, so only one tap counts per question until the next one is
        // loaded.
        setState(false);
        updateUiStrategy((TextView) v, getRightText(), isRight);
    }

    /**
     * Linear search for the view whose text equals mRightAnswer; returns null when no view
     * matches.
     */
    private TextView getRightText() {
        TextView text = null;
        for (TextView textView : mTextViewList) {
            if (mRightAnswer.equals(textView.getText())) {
                text = textView;
                break;
            }
        }
        return text;
    }

    /**
     * Toggles clickability of all four answer views together.
     */
    private void setState(boolean state) {
        mFirstAnswer.setClickable(state);
        mSecondAnswer.setClickable(state);
        mThirdAnswer.setClickable(state);
        mFourthAnswer.setClickable(state);
    }

    private void resetBackGround() {
        mFirstContainer.setBackgroundResource(R.drawable.bg_chocie_white);
        mSecondContainer.setBackgroundResource(R.drawable.bg_chocie_white);
        mThirdContainer.setBackgroundResource(R.drawable.bg_chocie_white);
        mFourthContainer.setBackgroundResource(R.drawable.bg_chocie_white);

        for (TextView textView : mTextViewList) {
            textView.setTextColor(getResources().getColor(R.color.text_normal_color));
        }
    }

    /**
     * On a right answer only the tapped container turns green. On a wrong one the tapped container
     * turns red, the correct one turns green, both texts turn white and Next is shown.
     */
    private void updateUiStrategy(TextView current, TextView rightText, boolean isRight) {

        if (isRight) {
            mRightCount++;
            mStorageRight++;
            switch (current.getId()) {
                case R.id.firstAnswer:
                    mFirstContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.secondAnswer:
                    mSecondContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.thirdAnswer:
                    mThirdContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.fourthAnswer:
                    mFourthContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                default:
                    break;
            }
            mQuizNext.setVisibility(View.GONE);
            // The next question is loaded before the result screen opens. For example, when the
            // tenth answer is right, after 1000 ms a new question is shown and ResultActivity
            // opens with the counts from this visit.
            MainHandler.postDelay(() -> {
                // The screen may have been left within that second.
                if (!isAdded()) return;
                initialNextQuestion();
                if (quizCount % 10 == 0) {
                    ResultActivity.open(getContext(), mRightCount, mWrongCount);
                }
            }, 1000);
        } else {
            mWrongCount++;
            mStorageWrong++;
            current.setTextColor(getResources().getColor(R.color.white));
            rightText.setTextColor(getResources().getColor(R.color.white));
            switch (current.getId()) {
                case R.id.firstAnswer:
                    mFirstContainer.setBackgroundResource(R.drawable.bg_chocie_red);
                    break;

                case R.id.secondAnswer:
                    mSecondContainer.setBackgroundResource(R.drawable.bg_chocie_red);
                    break;

                case R.id.thirdAnswer:
                    mThirdContainer.setBackgroundResource(R.drawable.bg_chocie_red);
                    break;

                case R.id.fourthAnswer:
                    mFourthContainer.setBackgroundResource(R.drawable.bg_chocie_red);
                    break;

                default:
                    break;
            }

            switch (rightText.getId()) {
                case R.id.firstAnswer:
                    mFirstContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.secondAnswer:
                    mSecondContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.thirdAnswer:
                    mThirdContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                case R.id.fourthAnswer:
                    mFourthContainer.setBackgroundResource(R.drawable.bg_chocie_right);
                    break;

                default:
                    break;
            }

            mQuizNext.setVisibility(View.VISIBLE);
            // On a wrong tenth answer the result screen opens at once, leaving the red and green
            // marks and the Next button in place underneath.
            if (quizCount % 10 == 0) {
                ResultActivity.open(getContext(), mRightCount, mWrongCount);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from ResultActivity triggers onResume, so each batch of ten starts from zero;
        // the totals kept for storage are untouched.
        quizCount = 0;
        mRightCount = 0;
        mWrongCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stay time is reported and the totals are saved only when the fragment is destroyed.
        showTime();
        storageRecord();
        if (mPromoterView != null) {
            mPromoterView.onDestroy();
        }
    }

    /**
     * Looks up the row keyed by mDate, the date taken at view creation, so a session that runs
     * past midnight is credited to its start date. If the row exists, the stored strings are
     * parsed, the totals are added and the rate is recomputed; otherwise a new row is inserted.
     * Example: stored "3"/"1" plus 2 right and 1 wrong gives 5/2 and "71.0%".
     */
    private void storageRecord() {
        QuizRecordDao quizRecordDao = GreenDaoManager.getDaoSession().getQuizRecordDao();
        QueryBuilder<QuizRecord> builder = quizRecordDao.queryBuilder();
        builder.where(QuizRecordDao.Properties.Date.eq(mDate)).limit(1);
        QuizRecord unique = builder.unique();
        if (unique != null) {
            String rightNum = unique.getRightNum();
            String wrongNum = unique.getWrongNum();

            int right = Integer.parseInt(rightNum) + mStorageRight;
            int wrong = Integer.parseInt(wrongNum) + mStorageWrong;
            String rate = getRate(right, wrong);

            unique.setRightNum(String.valueOf(right));
            unique.setWrongNum(String.valueOf(wrong));
            unique.setRate(rate);
            quizRecordDao.update(unique);
        } else {
            String rate = getRate(mStorageRight, mStorageWrong);
            quizRecordDao.insert(new QuizRecord(mDate, String.valueOf(mStorageRight), String.valueOf(mStorageWrong), rate));
        }
    }

    /**
     * Integer division truncates before the conversion to double, so the result always ends in
     * ".0%": 2 right of 3 gives 200/3 = 66, so "66.0%"; no answers gives "0.0%".
     */
    private String getRate(int right, int wrong) {
        String rate = "0.0%";
        int total = right + wrong;
        if (total != 0) {
            int percent = (right * 100) / total;
            return (double) percent + "%";
        }
        return rate;
    }

    private void showTime() {
        // The upper bounds are inclusive and in milliseconds. Anything over 60 s up to 300 s is
        // reported as "1min-5min".
        long s = System.currentTimeMillis() - mSystemTime;
        String stage;
        if (s <= 10000) {
            stage = "1-10s";
        } else if (s <= 20000) {
            stage = "10-20s";
        } else if (s <= 30000) {
            stage = "20-30s";
        } else if (s <= 60000) {
            stage = "30s-1min";
        } else if (s <= 300000) {
            stage = "1min-5min";
        } else {
            stage = ">5min";
        }
        Analyze.trackUI("gaming_stay_time", "gaming_show", stage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareController so it can complete the share flow it started.
        mController.handleActivityResult(requestCode, resultCode, data);
    }
}
