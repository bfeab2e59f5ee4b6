package com.telsaza.yqtb.start;

/**
 * One page of the guide. Java so the host may read the title as a property while pages override the getter.
 */
public interface GuideDataListener {
    /** The page's answer; null while it is unanswered. */
    Object getSelectData();

    CharSequence getTitleCharSequence();

    String getBurialId();

    /** Drops the answer (the gender on page 0 changed). */
    void clearData();
}
