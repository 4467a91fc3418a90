/*
 * Holds one day's quiz results as a plain greenDAO entity: a database id plus four text fields
 * that QuizRecordDao binds and reads in declaration order.
 */
package com.minovex.game.quiz.greendao.entity;

/**
 * One day's counts, keyed by its yyyy-MM-dd date; the counts and the rate are kept as text.
 */
public class QuizRecord {

    /**
     * Null until the record is inserted; QuizRecordDao then sets it to the generated row id.
     */
    private Long id;
    private String date;
    private String rightNum;
    private String wrongNum;
    /**
     * Stored as given; nothing here computes it from the two counts.
     */
    private String rate;

    public QuizRecord() {
    }

    /**
     * For new rows: the id stays null so the database assigns one on insert.
     */
    public QuizRecord(String date, String rightNum, String wrongNum, String rate) {
        this(null, date, rightNum, wrongNum, rate);
    }

    public QuizRecord(Long id, String date, String rightNum, String wrongNum, String rate) {
        this.id = id;
        this.date = date;
        this.rightNum = rightNum;
        this.wrongNum = wrongNum;
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
