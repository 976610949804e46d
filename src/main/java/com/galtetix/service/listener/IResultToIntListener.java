package com.galtetix.service.listener;

/**
 * Receives a number returned by a request, for example a review count.
 */
public interface IResultToIntListener {
    void onSuccess(int result);
}
