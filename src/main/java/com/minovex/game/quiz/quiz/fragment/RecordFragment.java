/*
 * Lists the stored daily QuizRecord rows under a header row, newest date first, and shows the
 * right and wrong totals across all rows with an overall rate. initData reads every row and sorts
 * them by year, month and day parsed from the date string. It then refreshes the adapter and sums
 * the counts into the header views. The adapter reads mRecordList directly; position 0 is the
 * title row and position n shows mRecordList.get(n - 1).
 */
package com.minovex.game.quiz.quiz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.game.quiz.greendao.entity.QuizRecord;
import com.minovex.game.quiz.greendao.manager.GreenDaoManager;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.V;

import java.util.ArrayList;
import java.util.Collections;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

public class RecordFragment extends Fragment {

    /**
     * Starts empty, so until initData replaces it the adapter shows only the header; reassigning
     * it and then calling notifyDataSetChanged is enough to update the list.
     */
    private ArrayList<QuizRecord> mRecordList = new ArrayList<>();
    private TextView mTotalRate;
    private TextView mRightTotal;
    private TextView mWrongTotal;
    /**
     * Start at zero and are only added to in initData, so the totals assume initData runs once per
     * instance.
     */
    private int mRight;
    private int mWrong;
    private RecordAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initData();
    }

    private void initView(View view) {
        ImageView back = V.get(view, R.id.back);
        back.setOnClickListener(v -> getActivity().finish());

        mTotalRate = V.get(view, R.id.rate);
        mRightTotal = V.get(view, R.id.rightNum);
        mWrongTotal = V.get(view, R.id.wrongNum);
        mRecyclerView = V.get(view, R.id.recycleView);
        mAdapter = new RecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mRecordList = (ArrayList<QuizRecord>) GreenDaoManager.getDaoSession().getQuizRecordDao().queryBuilder().list();
        // A null result hides the list and skips the totals, leaving the total views with their
        // layout text; an empty list also hides the list but still shows 0, 0 and "0.0%".
        if (mRecordList == null) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            if (CollectionUtil.isEmpty(mRecordList)) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                // Compares year, then month, then day as value2 - value1, giving descending order:
                // in the same year, month 5 sorts before month 4 because 4 - 5 = -1. A date
                // without exactly three parts, or with a part that is not a number, compares equal
                // and keeps its relative place.
                Collections.sort(mRecordList, (o1, o2) -> {
                    String[] parts1 = o1.getDate().split("-");
                    String[] parts2 = o2.getDate().split("-");
                    if (parts1.length != 3 || parts2.length != 3) {
                        return 0;
                    }
                    try {
                        int value1 = Integer.valueOf(parts1[0]);
                        int value2 = Integer.valueOf(parts2[0]);
                        if (value1 != value2) {
                            return value2 - value1;
                        }
                        value1 = Integer.valueOf(parts1[1]);
                        value2 = Integer.valueOf(parts2[1]);
                        if (value1 != value2) {
                            return value2 - value1;
                        }
                        value1 = Integer.valueOf(parts1[2]);
                        value2 = Integer.valueOf(parts2[2]);
                        if (value1 != value2) {
                            return value2 - value1;
                        }
                    } catch (Exception e) {
                        return 0;
                    }
                    return 0;
                });
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Called after sorting so the list is drawn in the final order.
        mAdapter.notifyDataSetChanged();
        for (int i =0 ;i < mRecordList.size();i++){
            QuizRecord record = mRecordList.get(i);
            // Counts are stored as strings; a value that is not a number throws
            // NumberFormatException here.
            mRight += Integer.parseInt(record.getRightNum());
            mWrong += Integer.parseInt(record.getWrongNum());
        }
        mRightTotal.setText(String.valueOf(mRight));
        mWrongTotal.setText(String.valueOf(mWrong));
        mTotalRate.setText(getRate(mRight,mWrong));
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int TYPE_TITLE = 0;

        private int TYPE_RECORD = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_title, parent, false);
                return new RecordTitleHolder(inflate);
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
            return new RecordHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Record rows are offset by one because position 0 is the title.
            if (holder.getItemViewType() != TYPE_TITLE) {
                QuizRecord quizRecord = mRecordList.get(position - 1);
                RecordHolder recordHolder = (RecordHolder) holder;
                recordHolder.date.setText(quizRecord.getDate());
                recordHolder.right.setText(quizRecord.getRightNum());
                recordHolder.wrong.setText(quizRecord.getWrongNum());
                recordHolder.rate.setText(quizRecord.getRate());
            }
        }

        @Override
        public int getItemCount() {
            // Always one more than the record count, so the header appears even when no rows
            // exist.
            return mRecordList != null ? mRecordList.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_TITLE;
            } else {
                return TYPE_RECORD;
            }
        }
    }

    private class RecordTitleHolder extends RecyclerView.ViewHolder {

        RecordTitleHolder(View view) {
            super(view);
        }
    }

    private class RecordHolder extends RecyclerView.ViewHolder {

        private TextView date;
        private TextView right;
        private TextView wrong;
        private TextView rate;

        RecordHolder(View view) {
            super(view);
            date = V.get(view, R.id.date);
            right = V.get(view, R.id.rightNum);
            wrong = V.get(view, R.id.wrongNum);
            rate = V.get(view, R.id.rate);
        }
    }

    /**
     * Truncates the same way as QuizPlayFragment: 1 right of 3 gives 33, so "33.0%".
     */
    private String getRate(int right,int wrong){
        String rate = "0.0%";
        int total = right + wrong;
        if (total != 0){
            int percent = (right*100) / total;
            return (double)percent + "%";
        }
        return rate;
    }
}
