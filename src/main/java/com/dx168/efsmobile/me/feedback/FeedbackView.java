package com.dx168.efsmobile.me.feedback;

/**
 * What the feedback presenter asks of its screen.
 */
public interface FeedbackView {

    void showProgress(boolean isShow);

    void onSuccess();

    void sensor();
}
