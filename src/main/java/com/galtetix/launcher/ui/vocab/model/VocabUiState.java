/*
 * Immutable UI state for a vocabulary screen, built only through four factories: loading, success
 * with data, empty, or error with a message. Each factory sets exactly one of these flags, so data
 * is set only by success and error only by error.
 */
package com.galtetix.launcher.ui.vocab.model;

public class VocabUiState<T> {

    public final boolean loading;
    public final boolean empty;
    public final String error;
    public final T data;

    private VocabUiState(boolean loading, boolean empty, String error, T data) {
        this.loading = loading;
        this.empty = empty;
        this.error = error;
        this.data = data;
    }

    public static <T> VocabUiState<T> loading() {
        return new VocabUiState<>(true, false, null, null);
    }

    public static <T> VocabUiState<T> success(T data) {
        return new VocabUiState<>(false, false, null, data);
    }

    public static <T> VocabUiState<T> empty() {
        return new VocabUiState<>(false, true, null, null);
    }

    public static <T> VocabUiState<T> error(String error) {
        return new VocabUiState<>(false, false, error, null);
    }
}
